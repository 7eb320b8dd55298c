/*
 * Builds, from a search query, the observable stream of poll results that a repoll provider hands
 * out.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.SearchQuery
import io.reactivex.rxjava3.core.Observable

interface RepollInteractor {
    fun createContinuousPollObservable(search: SearchQuery): Observable<PollResults>
}
