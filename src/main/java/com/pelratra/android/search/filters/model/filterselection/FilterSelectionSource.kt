/*
 * Tags where a filter selection came from; Gson writes FILTER_HISTORY as "HISTORY".
 */
package com.pelratra.android.search.filters.model.filterselection

import com.google.gson.annotations.SerializedName

enum class FilterSelectionSource {
    @SerializedName("USER")
    USER,

    @SerializedName("HISTORY")
    FILTER_HISTORY
}
