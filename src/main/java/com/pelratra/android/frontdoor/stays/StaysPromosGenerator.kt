package com.pelratra.android.frontdoor.stays

import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import g.b.m.b.n

/**
 * Supplies the location, paired with a flag, and the dates for stays promo searches; dates depend
 * on location.
 */
interface StaysPromosGenerator {

    fun generateLocationForStaysPromos(
            isExistingRequestForCurrentLocation: Boolean,
            existingRequestLocation: StaysSearchRequestLocation): n<Pair<StaysSearchRequestLocation, Boolean>>

    fun generateDatesForStaysPromos(
            hotelSearchLocation: StaysSearchRequestLocation
    ): HotelSearchRequestDates
}
