/*
 * Parcelable stay-search location identified by a single string ID.
 */
package com.pelratra.android.search.hotels.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class StaysSearchRequestLocationIDSimple(val id: String) : StaysSearchRequestLocationID
