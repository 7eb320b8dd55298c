package com.pelratra.android.search.filters.model.filterselection

import com.google.gson.annotations.SerializedName

/**
 * Fields missing from the JSON keep the no-arg defaults: success true, no error.
 */
data class FilterSelectionRegisterResponse(
    @SerializedName("success")
    val isSuccess: Boolean,
    @SerializedName("error")
    val error: FilterSelectionErrorResponse? = null
) {
    // No-arg constructor used for deserialization; defaults to a successful response
    constructor() : this(true)
}
