/*
 * API version choices that Gson writes and reads as the strings v1 and v2.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class ApiVersion {
    @SerializedName("v1")
    V1,

    @SerializedName("v2")
    V2
}
