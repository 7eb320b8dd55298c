package com.pelratra.android.dateselector.calendar.net

import com.pelratra.android.dateselector.calendar.net.buzz.BuzzRepository
import g.b.m.b.d0
import k.b.f.a
import kotlinx.parcelize.Parcelize

/**
 * Hotel buzz is keyed by city id alone, with no dates or trip type.
 */
@Parcelize
data class HotelBuzzRequest(
        private val cityId: String) : BuzzRequest {
    override fun fetchBuzz(): d0<BuzzResponse> {
        return a.c(BuzzRepository::class.java)
                .fetchHotelBuzz(cityId)
    }
}
