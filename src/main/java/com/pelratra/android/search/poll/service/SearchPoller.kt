/*
 * One poll operation that turns a search query into a one-shot stream of results.
 */
package com.pelratra.android.search.poll.service

import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.filter.item.PollResults
import io.reactivex.rxjava3.core.Single

interface SearchPoller {

    fun poll(search: SearchQuery): Single<PollResults>
}
