/*
 * Gson wrapper around a single error, defaulting to an empty one.
 */
package com.pelratra.android.search.filters.model.filterselection

import com.google.gson.annotations.SerializedName

data class FilterSelectionErrorResponseError(
    @SerializedName("error") val error: FilterSelectionError = FilterSelectionError(),
)
