package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.iris.flightpoll.response.IrisFlightPollResponse
import com.pelratra.android.flights.filter.model.SearchQuery
import e.c.mapping.MappingException
import java.net.MalformedURLException

/**
 * Interface for mapping a [IrisFlightPollResponse] to a [PollResults].
 */
internal interface SearchResultMapper : SortTypeResolver {

    /**
     * Map the [IrisFlightPollResponse] object to [PollResults] of flights.
     */
    @Throws(MappingException::class, MalformedURLException::class)
    fun mapToResult(response: IrisFlightPollResponse, search: SearchQuery): PollResults

    /**
     * Clear cached objects.
     */
    fun clearCache()
}
