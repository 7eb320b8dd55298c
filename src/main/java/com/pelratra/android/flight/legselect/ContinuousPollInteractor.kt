/*
 * Turns one search query into a shared stream of poll results. Each response's follow-up query is
 * fed back through a private subject, so polls run strictly one after another until a response
 * reports completion.
 */
package com.pelratra.android.flight.legselect

import app.rx.SchedulerProvider
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.search.poll.service.SearchPoller
import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flights.filter.model.SearchStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ContinuousPollInteractor(private val searchApi: SearchPoller,
                               private val schedulersProvider: SchedulerProvider,
                               private val pollDelayMilliseconds: Long = DEFAULT_POLL_DELAY_MILLISECONDS) : RepollInteractor {

    companion object {
        private const val DEFAULT_POLL_DELAY_MILLISECONDS: Long = 1000L
    }

    // Polls again with the search from each response until the search is complete
    override fun createContinuousPollObservable(search: SearchQuery): Observable<PollResults> {
        val searchSubject = PublishSubject.create<SearchQuery>()
        // Subscribing emits the initial query at once, and later queries arrive only from
        // doOnNext. With the default 1000 ms, each new poll therefore starts one second after the
        // previous response.
        return searchSubject.mergeWith(Single.just(search))
                .concatMap { searchApi.poll(it).toObservable() }
                .takeUntil { it.searchExtras.searchStatus == SearchStatus.COMPLETE }
                .delay(pollDelayMilliseconds, TimeUnit.MILLISECONDS, schedulersProvider.io())
                .doOnNext { searchSubject.onNext(it.searchExtras.search) }
                .replay(1)
                .autoConnect()
    }
}
