package com.pelratra.android.pricefreeze

import com.google.gson.annotations.SerializedName

/**
 * A Kotlin data class for a Gson serialized object that wraps search result ID values for sending to the API.
 */
data class ResultId(
        @SerializedName("id") val id: String = ""
)
