/*
 * Parcelable stay-search location identified by a latitude and longitude pair.
 */
package com.pelratra.android.search.hotels.model

import com.pelratra.android.core.map.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaysSearchRequestLocationIDLatLon(val coordinates: LatLng) : StaysSearchRequestLocationID
