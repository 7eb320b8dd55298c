/*
 * Contract for a component that is given a search query first and then hands out its stream of
 * poll results.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.SearchQuery
import io.reactivex.rxjava3.core.Observable

interface RepollProvider {
    fun initialize(search: SearchQuery)
    fun getRepollObservable(): Observable<PollResults>
}
