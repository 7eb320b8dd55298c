/*
 * Builds the repoll stream through the interactor once per initialize call and returns that same
 * instance to every caller.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.SearchQuery
import io.reactivex.rxjava3.core.Observable

class RepollProviderImpl(private val repollInteractor: RepollInteractor) : RepollProvider {

    /**
     * Reading it before initialize throws UninitializedPropertyAccessException. A later initialize
     * replaces it only for new callers.
     */
    private lateinit var _repollObservable: Observable<PollResults>

    override fun initialize(search: SearchQuery) {
        _repollObservable = repollInteractor.createContinuousPollObservable(search)
    }

    override fun getRepollObservable(): Observable<PollResults> {
        return _repollObservable
    }
}
