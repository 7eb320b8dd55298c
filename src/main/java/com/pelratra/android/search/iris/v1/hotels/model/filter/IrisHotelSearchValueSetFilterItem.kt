/*
 * Holds one selectable value of a hotel search value-set filter, read by Gson from server fields
 * and extended with client-side selection state. The selectionType field picks which stored value
 * counts as selected. setStored and setPreFiltering record a value and may switch that source.
 * isSelected resolves the value, and isActive compares the result with the default. Equality and
 * hashing use only the server-sent descriptive fields, so the selection state never affects them.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.IntegerTypeAdapter
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.search.filters.model.SelectionSource

data class IrisHotelSearchValueSetFilterItem(
    @SerializedName("displayValue") val displayValue: String = "",
    @SerializedName("id") val id: String? = null,
    @SerializedName("selected") val valueFromServer: Boolean = DEFAULT_VALUE_FROM_SERVER,
    @SerializedName("defaultValue") val defaultValue: Boolean = DEFAULT_DEFAULT_VALUE,
    @SerializedName("disabled") private val disabled: Boolean? = null,
    @SerializedName("checked") private val checked: ValueSetItemVisibility? = null,
    @SerializedName("unchecked") private val unchecked: ValueSetItemVisibility? = null,
    @SerializedName("count") private val count: Int? = null,
    @SerializedName("price") @JsonAdapter(IntegerTypeAdapter::class) val cheapestPrice: Int? = null,
    @SerializedName("image") val imagePath: String? = null,
    val userValue: Boolean? = null,
    val itemType: ValueSetItemType = ValueSetItemType.REGULAR_ITEM,
    var storedValue: Boolean? = null,
    var preFilteringValue: Boolean? = null,
    var selectionType: SelectionSource = SelectionSource.SERVER_CURRENT
) {
    /**
     * A missing or negative count reads as 0, so for example a count of -3 gives 0 results.
     */
    val resultCount: Int get() = if (count == null || count < 0) 0 else count
    val isDisabled: Boolean get() = disabled ?: DEFAULT_DISABLED
    val strategyWhenSelected: ValueSetItemVisibility get() = checked ?: DEFAULT_STRATEGY_WHEN_SELECTED
    val strategyWhenUnselected: ValueSetItemVisibility get() = unchecked ?: DEFAULT_STRATEGY_WHEN_UNSELECTED
    /**
     * An unset stored, pre-filtering or user value falls back to defaultValue, so until it is set
     * the item resolves to its default.
     */
    val isSelected: Boolean
            get() = when (selectionType) {
                SelectionSource.SERVER_DEFAULT -> defaultValue
                SelectionSource.SERVER_CURRENT -> valueFromServer
                SelectionSource.STORED -> storedValue ?: defaultValue
                SelectionSource.PRE_FILTERING -> preFilteringValue ?: defaultValue

                SelectionSource.USER_NONE_ALL,
                SelectionSource.USER -> userValue ?: defaultValue
            }
    /**
     * The item is active only when it is enabled and its resolved selection differs from the
     * default; for example, defaultValue false with STORED and storedValue true gives true.
     */
    val isActive: Boolean get() = !isDisabled && isSelected != defaultValue

    fun setPreFiltering(selected: Boolean) {
        preFilteringValue = selected
        // A USER or USER_NONE_ALL source is kept so that a user choice is not overridden. A value
        // equal to the default switches to SERVER_DEFAULT, which reads defaultValue and so
        // resolves to the same result.
        selectionType =
            if (selectionType == SelectionSource.USER || selectionType == SelectionSource.USER_NONE_ALL) selectionType
            else if (selected == defaultValue) SelectionSource.SERVER_DEFAULT else SelectionSource.PRE_FILTERING
    }

    fun setStored(selected: Boolean) {
        storedValue = selected
        // Unlike setPreFiltering, this also keeps PRE_FILTERING, so a stored value never displaces
        // a pre-filtering one; otherwise it follows the same default rule.
        selectionType =
            if (selectionType == SelectionSource.USER || selectionType == SelectionSource.PRE_FILTERING
                    || selectionType == SelectionSource.USER_NONE_ALL) selectionType
            else if (selected == defaultValue) SelectionSource.SERVER_DEFAULT else SelectionSource.STORED
    }

    /**
     * Covers the same fields as equals; the mutable selection fields are left out, so changing
     * storedValue, preFilteringValue or selectionType never changes the hash.
     */
    override fun hashCode(): Int {
        var result = HashCodeUtils.hashCode(displayValue)
        result = HashCodeUtils.updateHash(result, id)
        result = HashCodeUtils.updateHash(result, checked)
        result = HashCodeUtils.updateHash(result, unchecked)
        result = HashCodeUtils.updateHash(result, count)
        result = HashCodeUtils.updateHash(result, cheapestPrice)
        result = HashCodeUtils.updateHash(result, imagePath)
        result = HashCodeUtils.updateHash(result, itemType)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IrisHotelSearchValueSetFilterItem) return false

        return displayValue == other.displayValue
            && id == other.id
            && checked == other.checked
            && unchecked == other.unchecked
            && count == other.count
            && cheapestPrice == other.cheapestPrice
            && imagePath == other.imagePath
            && itemType == other.itemType
    }

    companion object {
        private val DEFAULT_STRATEGY_WHEN_SELECTED = ValueSetItemVisibility.VISIBLE_IF_IN_BUCKET
        private val DEFAULT_STRATEGY_WHEN_UNSELECTED = ValueSetItemVisibility.VISIBLE

        private const val DEFAULT_VALUE_FROM_SERVER = false
        private const val DEFAULT_DEFAULT_VALUE = false
        private const val DEFAULT_DISABLED = false
    }
}
