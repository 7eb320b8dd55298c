/*
 * Turns filter updates for stays, cars and flights into change events for every registered
 * processor. Each on...Received call wraps the data in a FilterState and compares it with the last
 * state kept for that vertical. When the change is worth reporting, it publishes a FilterUpdate on
 * that vertical's subject, then stores the new state as the baseline. Subscriptions made at
 * construction pass each subject's updates to every processor as the vertical's change type.
 */
package com.pelratra.android.cart.filter

import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.car.CarFilterData
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import io.reactivex.rxjava3.subjects.PublishSubject

class FilterChangeDispatcher(processors: List<FilterChangeProcessor>, private val loginController: LoginService) : FilterUpdateCallback {

    companion object {

        /**
         * Receives only filter data, because FilterState checks the search id first. The region
         * check is skipped when previous is null. When a previous state exists, a location change
         * counts even if its source is neither USER nor FILTER_HISTORY.
         */
        private val IS_STAYS_STATE_CHANGED_FROM: (previous: HotelFilterData?, current: HotelFilterData) -> Boolean = { previous, current ->
            // A change of the selected location always counts.
            val regionChanged = previous != null && previous.location?.selectedLocation != current.location?.selectedLocation
            // Other changes count only if made by user himself or restored from history
            val changedByUser = current.lastChangeSource == FilterSource.USER || current.lastChangeSource == FilterSource.FILTER_HISTORY
            regionChanged || (changedByUser && current.isStateChangedFrom(previous))
        }

        private val IS_CARS_STATE_CHANGED_FROM: (previous: CarFilterData?, current: CarFilterData) -> Boolean = { previous, current ->
            // The only changes that count are made by user himself or restored from history
            (current.lastChangeSource == FilterSource.USER || current.lastChangeSource == FilterSource.FILTER_HISTORY) && current.isStateChangedFrom(previous)
        }

        /**
         * The flights subscription checks this predicate again for each processor, because a
         * bag-count change alone can publish an update that this predicate rejects.
         */
        private val IS_FLIGHTS_STATE_CHANGED_FROM: (previous: FlightFilterData?, current: FlightFilterData) -> Boolean = { previous, current ->
            // The only changes that count are made by user himself or restored from history
            (current.lastChangeSource == FilterSource.USER || current.lastChangeSource == FilterSource.FILTER_HISTORY) && current.isStateChangedFrom(previous)
        }
    }

    /**
     * PublishSubject keeps no value, so an update published before a processor subscribes would be
     * lost; init subscribes every processor at construction.
     */
    private val staysSubject = PublishSubject.create<FilterUpdate<HotelFilterData, StaysSearchRequest>>()
    private val carsSubject = PublishSubject.create<FilterUpdate<CarFilterData, StreamingCarSearchRequest>>()
    private val flightsSubject = PublishSubject.create<FilterUpdate<FlightFilterData, StreamingFlightSearchRequest>>()

    /**
     * These hold the last state received per vertical, whether or not it was published. Each is
     * null until its first update arrives, so that first update is never published.
     */
    private var previousStateStays: FilterState<HotelFilterData>? = null
    private var previousStateCars: FilterState<CarFilterData>? = null
    private var previousStateFlights: FilterState<FlightFilterData>? = null

    init {
        processors.forEach { processor ->
            staysSubject.subscribe({ processor.processStaysFilterChange(StaysFilterChange(it.previous, it.current, it.searchId, it.isLoggedIn, it.request)) }, Rx3Utils.rx3LogExceptions())
            carsSubject.subscribe({ processor.processCarsFilterChange(CarsFilterChange(it.previous, it.current, it.searchId, it.isLoggedIn, it.request)) }, Rx3Utils.rx3LogExceptions())
            // Processors whose isFlightsBagsChangesProcessed is false get only updates whose
            // filters pass the predicate. For example, carry-on bags going from 1 to 2 with
            // identical filters reaches only processors that set the flag.
            flightsSubject.subscribe({ filterUpdate ->
                if (IS_FLIGHTS_STATE_CHANGED_FROM(filterUpdate.previous, filterUpdate.current) || processor.isFlightsBagsChangesProcessed) {
                    processor.processFlightsFilterChange(FlightsFilterChange(filterUpdate.previous, filterUpdate.current, filterUpdate.searchId, filterUpdate.isLoggedIn, filterUpdate.request))
                }
            }, Rx3Utils.rx3LogExceptions())
        }
    }

    override fun onStaysFilterUpdateReceived(searchId: String, filterData: HotelFilterData, request: StaysSearchRequest?) {
        onFilterUpdateReceived(previousStateStays, FilterState(searchId, filterData), request, IS_STAYS_STATE_CHANGED_FROM, staysSubject, { previousStateStays = it })
    }

    override fun onCarsFilterUpdateReceived(searchId: String, filterData: CarFilterData, request: StreamingCarSearchRequest?) {
        onFilterUpdateReceived(previousStateCars, FilterState(searchId, filterData), request, IS_CARS_STATE_CHANGED_FROM, carsSubject, { previousStateCars = it })
    }

    override fun onFlightsFilterUpdateReceived(searchId: String, filterData: FlightFilterData, request: StreamingFlightSearchRequest?) {
        // The bag counts come from the request and are null when the request is null, so a null
        // request compared with one holding counts counts as a change.
        onFilterUpdateReceived(previousStateFlights, FlightsFilterStateWithBags(searchId, filterData, request?.carryOnBagsCount, request?.checkedBagsCount), request, IS_FLIGHTS_STATE_CHANGED_FROM, flightsSubject, { previousStateFlights = it })
    }

    private fun <FILTER_DATA, REQUEST> onFilterUpdateReceived(previousState: FilterState<FILTER_DATA>?, newState: FilterState<FILTER_DATA>, request: REQUEST?, isStateChangedFrom: (previous: FILTER_DATA, current: FILTER_DATA) -> Boolean, subject: PublishSubject<FilterUpdate<FILTER_DATA, REQUEST>>, updatePreviousState: (FilterState<FILTER_DATA>) -> Unit) {
        if (newState.isWorthAgainst(previousState, isStateChangedFrom)) {
            // The sign-in status is read when the update is published, not when the previous state
            // was stored.
            subject.onNext(FilterUpdate(previousState?.filterData, newState, loginController.isUserSignedIn, request))
        }
        // This runs even when nothing was published, so the next update is compared with this
        // state rather than the last published one. A new search id therefore becomes the baseline
        // for later updates.
        updatePreviousState(newState)
    }
}
