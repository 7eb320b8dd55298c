package com.pelratra.android.search.filters.model.filterselection

import com.google.gson.annotations.SerializedName

/**
 * The error part of a register response; absent details stay null.
 */
data class FilterSelectionErrorResponse(
    @SerializedName("details") val details: FilterSelectionErrorResponseDetails? = null,
)
