/*
 * Gson model of one error code and message, both defaulting to empty strings.
 */
package com.pelratra.android.search.filters.model.filterselection

import com.google.gson.annotations.SerializedName

data class FilterSelectionError(
    @SerializedName("errorCode") val errorCode: String = "",
    @SerializedName("errorMessage") val message: String = "",
)
