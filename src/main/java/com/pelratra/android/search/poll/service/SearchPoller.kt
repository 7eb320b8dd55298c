package com.pelratra.android.search.poll.service

import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.results.flights.poll.model.GenericFlightPollResponse
import g.b.m.b.d0

/**
 * Turns a search query into one mapped flight poll response.
 */
interface SearchPoller {

    fun poll(search: SearchQuery): d0<GenericFlightPollResponse>
}
