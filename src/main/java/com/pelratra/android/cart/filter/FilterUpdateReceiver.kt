/*
 * Forwards filter updates from running searches to an injected FilterUpdateCallback. Flight
 * updates arrive as local broadcasts, either full search states or filter selections, while car
 * and stay states come from LiveData observers. For each source, the receiver drops updates with
 * an error state, a missing search id or missing filter data, then invokes the callback inside a
 * Completable on the computation scheduler and logs any failure. Calling register is what connects
 * all three sources; creating a receiver by itself listens to nothing.
 */
package com.pelratra.android.cart.filter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.rx.SchedulerProvider
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.search.filters.model.StreamingFilterData
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.service.FatalErrorType
import com.pelratra.android.streamingsearch.service.car.CarSearchState
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState
import io.reactivex.rxjava3.core.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class FilterUpdateReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        @JvmStatic
        fun register(context: Context) {
            // One instance serves the broadcasts and both LiveData sources, so every update goes
            // through the same injected manager.
            val broadcastReceiver = FilterUpdateReceiver()
            val intentFilter = IntentFilter().apply {
                addAction("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST")
                addAction("FilterSelectionBroadcaster.ACTION_BROADCAST_FILTER_SELECTIONS")
            }
            // Only these two actions reach onReceive, and any other action falls through the when
            // without effect.
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)

            // observeForever takes no lifecycle owner, so updates keep flowing whatever screen is
            // showing. LiveData requires this call on the main thread, so register must run there.
            StreamingCarSearchBackgroundJob.getLiveState().observeForever { carsState -> broadcastReceiver.onReceive(carsState) }
            KoinJavaComponent.get<HotelSearchLiveData>(HotelSearchLiveData::class.java).observeForever { staysState -> broadcastReceiver.onReceive(staysState) }
        }
    }

    private val schedulersProvider: SchedulerProvider by inject()
    private val manager: FilterUpdateCallback by inject()

    /**
     * The Context argument is unused, and all work is moved onto the computation scheduler.
     */
    override fun onReceive(ignored: Context, intent: Intent) {
        // An exception thrown here, including one from the callback, goes to the logging error
        // consumer instead of escaping the receiver.
        Completable.fromAction {
            val action = intent.action
            when (action) {
                "StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST" -> {
                    val flightsState: FlightSearchState? = intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_SEARCH_STATE")
                    // A missing state counts as an error, so a broadcast without the state extra
                    // returns early.
                    val hasError = flightsState?.isFatalOrPollError() ?: true
                    val searchId = flightsState?.searchId
                    // The callback gets the object returned by deepCopy, not the filter held by
                    // the state.
                    val filterData = flightsState?.filterData?.deepCopy()
                    val request = flightsState?.request
                    if (hasError || searchId == null || filterData == null) {
                        return@fromAction
                    }

                    manager.onFlightsFilterUpdateReceived(searchId, filterData, request)
                }
                "FilterSelectionBroadcaster.ACTION_BROADCAST_FILTER_SELECTIONS" -> {
                    val searchId = intent.getStringExtra("FilterSelectionBroadcaster.INTENT_KEY_SEARCH_ID")
                    val filterData = intent.getParcelableExtra<StreamingFilterData>("FilterSelectionBroadcaster.INTENT_KEY_FILTER_DATA")
                    val request = intent.getParcelableExtra<StreamingFlightSearchRequest>("FilterSelectionBroadcaster.INTENT_KEY_REQUEST")
                    // Filter data is read as the general StreamingFilterData and only the flight
                    // subtype is accepted, so other subtypes are dropped. A null request is still
                    // passed through.
                    if (searchId == null || filterData !is FlightFilterData) {
                        return@fromAction
                    }

                    manager.onFlightsFilterUpdateReceived(searchId, filterData, request)
                }
            }
        }.subscribeOn(schedulersProvider.computation()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * This runs for each HotelSearchLiveData emission. A null emission leaves searchId null and
     * returns.
     */
    private fun onReceive(staysSearch: HotelSearchData?) {
        Completable.fromAction {
            val errorState = staysSearch?.fatal
            val searchId: String? = staysSearch?.searchId
            val filterData: HotelFilterData? = staysSearch?.activeFilter?.deepCopy()
            val request = staysSearch?.request
            // Unlike the car and flight paths, only the UNEXPECTED fatal type blocks the update. A
            // state with any other fatal value, or none, passes if it has an id and a filter.
            if (errorState == FatalErrorType.UNEXPECTED || searchId == null || filterData == null) {
                return@fromAction
            }

            manager.onStaysFilterUpdateReceived(searchId, filterData, request)
        }.subscribeOn(schedulersProvider.computation()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * This runs for each car search state, and a null state counts as an error.
     */
    private fun onReceive(carSearchState: CarSearchState?) {
        Completable.fromAction {
            val hasError = carSearchState?.isFatalOrPollError() ?: true
            val request = carSearchState?.request
            // The id and filter come from the poll response, so a state with no poll response yet
            // is skipped.
            val searchId = carSearchState?.pollResponse?.searchId
            val filterData = carSearchState?.pollResponse?.filterData?.deepCopy()
            if (hasError || searchId == null || filterData == null) {
                return@fromAction
            }

            manager.onCarsFilterUpdateReceived(searchId, filterData, request)
        }.subscribeOn(schedulersProvider.computation()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

}
