/*
 * Declares how stays promos get their inputs: a search location that may not be produced, paired
 * with a flag, and dates computed synchronously for a given location.
 */
package com.pelratra.android.frontdoor.stays

import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import io.reactivex.rxjava3.core.Maybe

interface StaysPromosGenerator {

    /**
     * The Maybe can complete without a value.
     */
    fun generateLocationForStaysPromos(
            isExistingRequestForCurrentLocation: Boolean,
            existingRequestLocation: StaysSearchRequestLocation?): Maybe<Pair<StaysSearchRequestLocation, Boolean>>

    fun generateDatesForStaysPromos(
            hotelSearchLocation: StaysSearchRequestLocation
    ): HotelSearchRequestDates
}
