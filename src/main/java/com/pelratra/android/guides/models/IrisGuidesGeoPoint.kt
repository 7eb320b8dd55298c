/*
 * The same point as GuidesGeoPoint, but its longitude is written under the key lng.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

data class IrisGuidesGeoPoint(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
) {
    companion object {
        /**
         * Copies lat unchanged and puts lon into lng.
         */
        fun mapFrom(guidesGeoPoint: GuidesGeoPoint) = IrisGuidesGeoPoint(lat = guidesGeoPoint.lat, lng = guidesGeoPoint.lon)
    }
}
