package com.pelratra.android.search.poll.service

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.poll.request.PollRequest
import com.pelratra.android.iris.flightpoll.response.IrisFlightPollResponse
import g.b.m.b.d0
import l.a0.a
import l.a0.o

interface FlightPollApi {

    @o(API_PATH + "/poll?jsonFeatures=NumericPrices")
    @Cacheable
    fun poll(@a request: PollRequest):
            d0<IrisFlightPollResponse>

    companion object {
        // This must stay a compile-time constant because it is concatenated inside an annotation
        // argument.
        private const val API_PATH = "i/api/search/v1/flights"
    }
}
