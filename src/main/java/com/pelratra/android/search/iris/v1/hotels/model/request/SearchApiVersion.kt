/*
 * Search API version tag; its one constant is written as "v1" by Gson.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

enum class SearchApiVersion {
    @SerializedName("v1") V1
}
