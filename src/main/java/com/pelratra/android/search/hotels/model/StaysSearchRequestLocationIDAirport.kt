/*
 * Parcelable stay-search location given by an airport code, with an optional API code.
 */
package com.pelratra.android.search.hotels.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class StaysSearchRequestLocationIDAirport(
    val airportCode: String,
    val airportApiCode: String? = null,
) : StaysSearchRequestLocationID
