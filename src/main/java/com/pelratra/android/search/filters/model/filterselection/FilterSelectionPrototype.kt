/*
 * One filter change event; @JvmOverloads lets Java callers omit the optional point, which defaults
 * to null.
 */
package com.pelratra.android.search.filters.model.filterselection

data class FilterSelectionPrototype @JvmOverloads constructor(
    val filterName: String,
    val action: FilterAction,
    val selectedValue: String?,
    val isSelectedByDefault: Boolean?,
    val previousSelectedValue: String?,
    val defaultSelectedValue: String?,
    val flightLeg: Int?,
    val point: FilterSelectionPoint? = null,
)
