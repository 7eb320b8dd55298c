/*
 * Contract that is initialized with a search query, then turns a stream of search events into a
 * stream of search results.
 */
package com.pelratra.android.flights.config

import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flights.filter.model.SearchResults
import io.reactivex.rxjava3.core.Observable

interface SearchObservableManager {

    fun initialize(search: SearchQuery)

    fun createSearchObservable(eventObservable: Observable<SearchEvent>): Observable<SearchResults>
}
