/*
 * API version choice whose two constants serialize through Gson as "v1" and "v2".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

enum class IrisApiVersion {
    @SerializedName("v1") V1,
    @SerializedName("v2") V2
}
