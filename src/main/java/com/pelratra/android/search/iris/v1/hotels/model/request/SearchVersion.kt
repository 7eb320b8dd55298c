/*
 * Single-constant enum that Gson writes and reads as the string v1.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class SearchVersion {
    @SerializedName("v1")
    V1,
}
