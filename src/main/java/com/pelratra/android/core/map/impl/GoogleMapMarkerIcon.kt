/*
 * Wraps a Google Maps BitmapDescriptor so shared marker code can hold it as a MarkerIcon.
 */
package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.BitmapDescriptor
import com.pelratra.android.core.map.MarkerIcon

data class GoogleMapMarkerIcon(internal val original: BitmapDescriptor) : MarkerIcon
