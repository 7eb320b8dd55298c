/*
 * Latitude and longitude pair written under the keys "lat" and "lng", both defaulting to 0.0.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

data class IrisHotelSearchRequestPoint(@SerializedName("lat") val latitude: Double = 0.0, @SerializedName("lng") val longitude: Double = 0.0)
