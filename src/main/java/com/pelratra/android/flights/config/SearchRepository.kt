/*
 * Contract for running a search query and getting back a stream of poll results.
 */
package com.pelratra.android.flights.config

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.SearchQuery
import io.reactivex.rxjava3.core.Observable

interface SearchRepository {
    fun doSearch(search: SearchQuery): Observable<PollResults>
}
