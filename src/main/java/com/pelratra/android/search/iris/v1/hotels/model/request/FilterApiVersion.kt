/*
 * Filter API version tag; its single constant is serialized by Gson as "v2".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

enum class FilterApiVersion {
    @SerializedName("v2") V2
}
