/*
 * Retrofit interface with one POST endpoint that sends a PollRequest body and emits a single
 * IrisFlightPollResponse.
 */
package com.pelratra.android.search.poll.service

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.poll.request.PollRequest
import com.pelratra.android.iris.flightpoll.response.IrisFlightPollResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface FlightPollApi {

    /**
     * The relative path joins API_PATH with a fixed query flag, so every call sends the same query
     * string.
     */
    @POST(API_PATH + "/poll?jsonFeatures=NumericPrices")
    @Cacheable
    fun poll(@Body request: PollRequest):
            Single<IrisFlightPollResponse>

    companion object {
        private const val API_PATH = "i/api/search/v1/flights"
    }
}
