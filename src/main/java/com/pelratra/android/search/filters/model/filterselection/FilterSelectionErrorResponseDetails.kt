/*
 * Gson model pairing a request URL with its wrapped errors, both defaulting to empty.
 */
package com.pelratra.android.search.filters.model.filterselection

import com.google.gson.annotations.SerializedName

data class FilterSelectionErrorResponseDetails(
    @SerializedName("url") val url: String = "",
    @SerializedName("responseError") val errors: List<FilterSelectionErrorResponseError> = emptyList(),
)
