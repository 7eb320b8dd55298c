/*
 * Represents one selectable airline entry in the filter list, with its counts, price, visibility
 * strategies and selection flag. Only the selection flag can change: reset, setSelectedState and
 * toggle change it in place. copyWithSelected and the constructor taking an original build a
 * separate instance with the chosen selection.
 */
package com.pelratra.android.filter.item

import com.pelratra.android.filter.model.SelectableFilterItem

/**
 * Because _isSelected is a constructor property, it takes part in equals, hashCode and copy.
 */
data class AirlineFilterItem(
    override val id: String,
    override val checkedStrategy: SelectableFilterItem.VisibilityStrategy,
    override val uncheckedStrategy: SelectableFilterItem.VisibilityStrategy,
    override val resultsCount: Int,
    override val price: Int,
    override val displayName: String,
    private var _isSelected: Boolean,
    override val defaultValue: Boolean,
    override val isDisabled: Boolean,
    val isMultipleAirline: Boolean
) : SelectableFilterItem {

    constructor(original: AirlineFilterItem, isSelected: Boolean) : this(
        original.id,
        original.checkedStrategy,
        original.uncheckedStrategy,
        original.resultsCount,
        original.price,
        original.displayName,
        isSelected,
        original.defaultValue,
        original.isDisabled,
        original.isMultipleAirline
    )

    /**
     * Takes base's selection as it stands at construction; later changes to base are not followed.
     */
    constructor(base: SelectableFilterItem, isMultipleAirline: Boolean) : this(
        base.id,
        base.checkedStrategy,
        base.uncheckedStrategy,
        base.resultsCount,
        base.price,
        base.displayName,
        base.isSelected,
        base.defaultValue,
        base.isDisabled,
        isMultipleAirline
    )

    override val isSelected: Boolean
        get() = _isSelected

    override fun reset() {
        _isSelected = defaultValue
    }

    /**
     * Returns this same instance, so the caller holds the changed item rather than a copy.
     */
    override fun setSelectedState(state: Boolean): SelectableFilterItem {
        _isSelected = state
        return this
    }

    override fun toggle() {
        _isSelected = !_isSelected
    }

    override fun copyWithSelected(value: Boolean) = copy(_isSelected = value)
}
