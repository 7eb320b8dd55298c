/*
 * Kinds of filter change; Gson writes each constant under its SerializedName, for example SELECTED
 * for FILTER_SELECTED.
 */
package com.pelratra.android.search.filters.model.filterselection

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class FilterAction {
    @SerializedName("SELECTED") FILTER_SELECTED,
    @SerializedName("UNSELECTED") FILTER_UNSELECTED,
    @SerializedName("SELECT_ONLY") SELECT_ONLY,
    @SerializedName("CHANGE_MIN") MINIMUM_CHANGED_IN_RANGE,
    @SerializedName("CHANGE_MAX") MAXIMUM_CHANGED_IN_RANGE,
}
