/*
 * Implements SearchPoller over FlightPollApi. It maps the query to a request, posts it and maps
 * the response back to PollResults together with the same query. The service is built once, when
 * the object is constructed, with a LocalDateTime JSON adapter.
 */
package com.pelratra.android.search.poll.service

import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.search.iris.mapping.SearchRequestMapper
import com.pelratra.android.flights.search.iris.mapping.SearchResultMapper
import e.c.mapping.network.ServiceFactory
import app.gson.adapters.LocalDateTimeAdapter
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Type
import java.time.LocalDateTime

class FlightSearchPoller internal constructor(serviceFactory: ServiceFactory<FlightPollApi>,
                         private val resultMapper: SearchResultMapper,
                         private val requestMapper: SearchRequestMapper) : SearchPoller {

    /**
     * Runs during construction. It calls createJsonAdapters, which reads the DATE_FORMAT constant.
     */
    private val service = serviceFactory.createService(createJsonAdapters())

    override fun poll(search: SearchQuery): Single<PollResults> {
        val request = requestMapper.mapToSearchRequest(search)
        return service.poll(request)
                .map { resultMapper.mapToResult(it, search) }
                .doOnDispose { resultMapper.clearCache() }
    }

    private fun createJsonAdapters() = mapOf<Type, Any>(
        LocalDateTime::class.java to LocalDateTimeAdapter(DATE_FORMAT)
    )

    companion object {
        // Pattern with second precision, a literal T separator and no zone or offset.
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
