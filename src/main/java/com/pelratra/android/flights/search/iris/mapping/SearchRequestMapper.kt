package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.poll.request.PollRequest
import com.pelratra.android.flights.filter.model.SearchQuery

/**
 * Interface for mapping a [SearchQuery] to a [PollRequest]
 */
internal interface SearchRequestMapper {

    /**
     * Map the given [SearchQuery] to a [PollRequest] that the Iris API can read.
     */
    fun mapToSearchRequest(search: SearchQuery): PollRequest
}
