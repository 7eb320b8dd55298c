package com.pelratra.android.stays.api

import g.b.m.b.d0
import l.a0.f_2
import l.a0.s

interface StayOverviewApi {

    /**
     * hotelId fills the {hotelId} segment of the request path.
     */
    @f_2("/a/api/hotel/overview/{hotelId}")
    fun getStayOverview(@s("hotelId") hotelId: String): d0<StayOverview>

}
