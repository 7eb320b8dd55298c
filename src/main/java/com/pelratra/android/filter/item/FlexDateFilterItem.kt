/*
 * Holds a selectable filter option that also carries a color string, keeping its selected state in
 * a private mutable flag. reset, toggle and setSelectedState change that flag in place, while
 * copyWithSelected returns a new instance.
 */
package com.pelratra.android.filter.item

import com.pelratra.android.filter.model.SelectableFilterItem

data class FlexDateFilterItem (
    override val id: String,
    override val checkedStrategy: SelectableFilterItem.VisibilityStrategy,
    override val uncheckedStrategy: SelectableFilterItem.VisibilityStrategy,
    override val resultsCount: Int,
    override val price: Int,
    override val displayName: String,
    private var _isSelected: Boolean,
    override val defaultValue: Boolean,
    override val isDisabled: Boolean,
    val color: String,
) : SelectableFilterItem {

    /**
     * Starts from the base's current isSelected, not from its defaultValue.
     */
    constructor(base: SelectableFilterItem, color: String) : this(
        base.id, base.checkedStrategy, base.uncheckedStrategy, base.resultsCount, base.price, base.displayName,
        base.isSelected,
        base.defaultValue, base.isDisabled, color,
    )

    override val isSelected: Boolean
        get() = _isSelected

    /**
     * Restores defaultValue, which is not necessarily the unselected state.
     */
    override fun reset() {
        _isSelected = defaultValue
    }

    override fun setSelectedState(state: Boolean): SelectableFilterItem = apply {
        _isSelected = state
    }

    override fun toggle() {
        _isSelected = !_isSelected
    }

    override fun copyWithSelected(value: Boolean) = copy(_isSelected = value)
}
