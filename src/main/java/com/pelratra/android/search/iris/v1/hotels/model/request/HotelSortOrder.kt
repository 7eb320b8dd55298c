/*
 * Requested result order; RECOMMENDED serializes as "default", SORT_BY_PRICE as "price".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

enum class HotelSortOrder {
    @SerializedName("default") RECOMMENDED,
    @SerializedName("price") SORT_BY_PRICE
}
