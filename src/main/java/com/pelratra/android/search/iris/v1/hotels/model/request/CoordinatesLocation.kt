/*
 * Describes a search location by coordinates, written with locationType "point" and a nested
 * lat/lng object under the same key.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.map.LatLng

class CoordinatesLocation(coordinates: LatLng) : LocationDescriptor("point") {

    @SerializedName("point") val point: IrisHotelSearchRequestPoint = IrisHotelSearchRequestPoint(coordinates.latitude, coordinates.longitude)
}
