/*
 * Gson reads v1 or v2 into a constant, and key holds the same string.
 */
package com.pelratra.android.streamingsearch.model

import com.google.gson.annotations.SerializedName

enum class ApiVersion(val key: String) {
    @SerializedName("v1")
    V1("v1"),

    @SerializedName("v2")
    V2("v2")
}
