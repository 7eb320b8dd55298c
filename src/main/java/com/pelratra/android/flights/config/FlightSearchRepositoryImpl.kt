/*
 * Runs a flight search by handing the query to the repoll provider and returning the provider's
 * observable of poll results.
 */
package com.pelratra.android.flights.config

import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flight.legselect.RepollProvider
import com.pelratra.android.filter.item.PollResults
import io.reactivex.rxjava3.core.Observable
import org.koin.core.component.KoinComponent

class FlightSearchRepositoryImpl(private val observableProvider: RepollProvider) : SearchRepository, KoinComponent {

    override fun doSearch(search: SearchQuery): Observable<PollResults> {
        // The provider is seeded with the query before its observable is requested.
        observableProvider.initialize(search)
        return observableProvider.getRepollObservable()
    }
}
