/*
 * Which search page the request comes from; Gson writes "frontDoor" or "results".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

enum class HotelSearchPageType {
    @SerializedName("frontDoor") FRONT_DOOR,
    @SerializedName("results") RESULTS_PAGE
}
