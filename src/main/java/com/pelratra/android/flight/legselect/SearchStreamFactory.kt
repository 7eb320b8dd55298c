/*
 * Turns a stream of search events into search results. It pairs each event with the latest poll
 * result, runs the sort and filter processor on the pair, and then splits the output by event
 * type. Flight events give full results with top picks, while leg events go to the leg processor
 * for partial results. initialize must run before any event arrives so that the repoll stream
 * exists.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.flights.config.SearchObservableManager
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flights.filter.model.SearchResults
import com.pelratra.android.flights.filter.model.SortOrder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.BiFunction

class SearchStreamFactory(private val repollProvider: RepollProvider,
                          private val sortFilterProcessor: LegPollProcessor,
                          private val selectByLegProcessor: SelectByLegProcessor) : SearchObservableManager {

    override fun initialize(search: SearchQuery) {
        repollProvider.initialize(search)
    }

    override fun createSearchObservable(eventObservable: Observable<SearchEvent>): Observable<SearchResults> {
        val searchObservable = eventObservable
                .compose(RepollZipTransformer())
                .compose(SortFilterTransformer())

        // searchObservable is built per subscription, so each of the two branches below runs the
        // repoll zip and the sort-filter step for every event. Events of other types, such as
        // StopEvent or PollEvent, pass through both branches but are dropped by both filters.
        val fullSearchObservable = searchObservable
                .filter { it.event is SearchEvent.SelectByFlightEvent }
                .map { SearchResults.FullSearchResults(it.results, it.topResults, it.pollResponse.searchExtras) }

        val partialSearchObservable = searchObservable
                .filter { it.event is SearchEvent.SelectByLegEvent }
                .map { SearchResults.PartialSearchResults(selectByLegProcessor.processEvent((it.event as SearchEvent.SelectByLegEvent), it.results), it.pollResponse.searchExtras) }

        return Observable.merge(fullSearchObservable, partialSearchObservable)
    }

    private inner class PollZipper : BiFunction<PollResults, SearchEvent, StreamItem> {
        override fun apply(response: PollResults, event: SearchEvent): StreamItem {
            return StreamItem(event, response)
        }
    }

    /**
     * Results stay empty until SortFilterTransformer fills them in.
     */
    private data class StreamItem(val event: SearchEvent,
                                  val pollResponse: PollResults,
                                  val results: Set<GenericFlightResult> = emptySet(),
                                  val topResults: Map<SortOrder, GenericFlightResult> = emptyMap())

    private inner class RepollZipTransformer : ObservableTransformer<SearchEvent, StreamItem> {
        override fun apply(upstream: Observable<SearchEvent>): ObservableSource<StreamItem> {
            // Zipping with a one-item observable takes only the first poll result that the shared
            // stream delivers to this subscription and then completes. If polling has already
            // produced results, that first result is the replayed latest one.
            return upstream.flatMap {
                repollProvider.getRepollObservable()
                        .zipWith(Observable.just(it), PollZipper())
            }
        }
    }

    private inner class SortFilterTransformer : ObservableTransformer<StreamItem, StreamItem> {
        override fun apply(upstream: Observable<StreamItem>): ObservableSource<StreamItem> {
            return upstream.map { (event, pollResponse) ->
                val (results, topResults) = sortFilterProcessor.processEvent(event, pollResponse)
                StreamItem(event, pollResponse, results, topResults)
            }
        }
    }
}
