/*
 * Turns cars, flights and stays filter changes into stored filter selections, using one
 * fire-and-forget Rx chain per change. Each chain takes the search keys from the change's request
 * and asks FilterReapplyController to build selections from the new filter state. It then passes
 * the result to FilterSelectionsRepository to store. The callable runs on the computation
 * scheduler, errors go to the handler from Rx3Utils.rx3LogExceptions(), and the returned
 * Disposable is dropped, so a started chain is never cancelled.
 */
package com.pelratra.android.streamingsearch.filterreapply

import app.rx.SchedulerProvider
import com.pelratra.android.cart.filter.CarsFilterChange
import com.pelratra.android.cart.filter.FilterChangeProcessor
import com.pelratra.android.cart.filter.FlightsFilterChange
import com.pelratra.android.cart.filter.StaysFilterChange
import com.pelratra.android.core.util.Rx3Utils
import io.reactivex.rxjava3.core.Maybe

class FilterChangeProcessorImpl(
    private val repository: FilterSelectionsRepository,
    private val schedulersProvider: SchedulerProvider,
    private val controller: FilterReapplyController
) : FilterChangeProcessor {

    /**
     * Fixed at true for every instance, and nothing in this class reads it.
     */
    override val isFlightsBagsChangesProcessed: Boolean = true

    override fun processCarsFilterChange(change: CarsFilterChange) {
        // Returning null from fromCallable completes the Maybe empty. A missing request, a missing
        // pick-up or drop-off location, or a null result from the controller all fall through to
        // defaultIfEmpty, which stores an empty CarsFilterSelections instead.
        Maybe.fromCallable {
            val pickUpLocationParams = change.request?.pickupLocation
            val dropOffLocationParams = change.request?.dropoffLocation
            if (pickUpLocationParams != null && dropOffLocationParams != null) {
                controller.generateCarsFilterSelections(change.newState, pickUpLocationParams, dropOffLocationParams)
            } else {
                null
            }
        }
            .defaultIfEmpty(CarsFilterSelections())
            .subscribeOn(schedulersProvider.computation())
            .flatMapCompletable { selections -> repository.storeCarsFilterSelections(selections) }
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Same chain as the cars path, keyed on the request's legs; with no request or no legs, an
     * empty FlightsFilterSelections is stored.
     */
    override fun processFlightsFilterChange(change: FlightsFilterChange) {
        Maybe.fromCallable {
            val legs = change.request?.legs
            if (legs != null) {
                controller.generateFlightsFilterSelections(change.newState, legs, change.request)
            } else {
                null
            }
        }
            .defaultIfEmpty(FlightsFilterSelections())
            .subscribeOn(schedulersProvider.computation())
            .flatMapCompletable { selections -> repository.storeFlightsFilterSelections(selections) }
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Same chain again, keyed on the stays request's location; with no location, an empty
     * StaysFilterSelections is stored.
     */
    override fun processStaysFilterChange(change: StaysFilterChange) {
        Maybe.fromCallable {
            val location = change.request?.location
            if (location != null) {
                controller.generateStaysFilterSelections(change.newState, location)
            } else {
                null
            }
        }
            .defaultIfEmpty(StaysFilterSelections())
            .subscribeOn(schedulersProvider.computation())
            .flatMapCompletable { selections -> repository.storeStaysFilterSelections(selections) }
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

}
