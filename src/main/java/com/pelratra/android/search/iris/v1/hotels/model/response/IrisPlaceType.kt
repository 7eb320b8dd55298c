package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * The kind of place a stays search was made for, as the answer names it. An unknown name reads as
 * null.
 */
enum class IrisPlaceType {
    @SerializedName("airport") AIRPORT,
    @SerializedName("city") CITY,
    @SerializedName("country") COUNTRY,
    @SerializedName("neighborhood") NEIGHBORHOOD,
    @SerializedName("landmark") LANDMARK,
    @SerializedName("region") REGION,
}
