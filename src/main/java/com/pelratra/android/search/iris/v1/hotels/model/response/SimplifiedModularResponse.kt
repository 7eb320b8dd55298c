/*
 * Gson model for a similar-hotels reply; status stays private, so callers check isSuccessful
 * instead.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

data class SimplifiedModularResponse(

    @SerializedName("status")
    private val status: Int = STATUS_SUCCESS,

    @SerializedName("message")
    val errorMessage: String? = null,

    @SerializedName("similar")
    val similarHotels: List<SimplifiedModularSimilarHotel>? = null

) {

    /**
     * Only status 1 counts as success, and a missing status defaults to 1.
     */
    val isSuccessful: Boolean
        get() = status == STATUS_SUCCESS

    companion object {
        private const val STATUS_SUCCESS = 1
    }

}
