package com.pelratra.android.filter.model

/**
 * This class can be used as a base implementation for [SelectableFilterItem]
 *
 * @property id the unique id of this item
 * @property checkedStrategy the visibility strategy when this item is selected
 * @property uncheckedStrategy the visibility strategy when this item is not selected
 * @property resultsCount the result count value
 * @property price the price value
 * @property displayName the human readable name of this item
 * @property _isSelected whether or not this item is selected
 * @property defaultValue the default value of the [isSelected] field
 * @property isDisabled whether or not this item is disabled
 */
data class BaseFilterItem(
    override val id: String,
    override val checkedStrategy: SelectableFilterItem.VisibilityStrategy,
    override val uncheckedStrategy: SelectableFilterItem.VisibilityStrategy,
    override val resultsCount: Int,
    override val price: Int,
    override val displayName: String,
    private var _isSelected: Boolean,
    override val defaultValue: Boolean,
    override val isDisabled: Boolean
) : SelectableFilterItem {

    /**
     * Copies every field of original except the selection, which comes from isSelected instead.
     */
    constructor(original: SelectableFilterItem, isSelected: Boolean) : this(
        original.id, original.checkedStrategy, original.uncheckedStrategy, original.resultsCount, original.price,
        original.displayName, isSelected, original.defaultValue, original.isDisabled
    )

    override val isSelected: Boolean
        get() = _isSelected

    /**
     * Returns a new instance and leaves this one's selection untouched, unlike setSelectedState.
     */
    override fun copyWithSelected(value: Boolean): BaseFilterItem = copy(_isSelected = value)

    override fun reset() {
        _isSelected = defaultValue
    }

    /**
     * Changes this instance in place and returns it, not a copy. Selection is a constructor
     * property, so equals and hashCode change along with it.
     */
    override fun setSelectedState(state: Boolean): SelectableFilterItem = apply {
        _isSelected = state
    }

    override fun toggle() {
        _isSelected = !_isSelected
    }

}
