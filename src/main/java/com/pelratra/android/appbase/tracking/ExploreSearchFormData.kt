/*
 * Serializable explore search form state: origin is required and themes is a non-null set,
 * possibly empty; every other filter may be null.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable

data class ExploreSearchFormData(
    val origin: SearchFormDataLocation,
    val destination: SearchFormDataLocation?,
    val dates: ExploreSearchDates?,
    val maximumPrice: Int?,
    val maximumMinutes: Int?,
    val maximumStops: StopOption?,
    val themes: Set<HotelTheme>,
    val dayOfWeek: ExploreDayOfWeekFormData?
) : Serializable
