/*
 * Builds the front-door carousel of upcoming booked trips, with a flight-status warning badge on
 * each card where one applies. Calling update() loads trips from local storage on the io scheduler
 * and keeps booked trips that have started or start within 30 days. The result is stored in
 * upcomingTrips, and then a refresh of tracked flights fills flightTrackers. Both LiveData sources
 * feed the adapterItems mediator, and a change in either one rebuilds the whole card list.
 * Subscriptions collect in one CompositeDisposable, which is disposed in onCleared.
 */
package com.pelratra.android.frontdoor.trips

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.flighttracker.FlightTrackerStatus
import com.pelratra.android.flighttracker.api.FlightTrackerRepository
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.dates.TripDateUtils
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.storage.TripSummaryDao
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity
import com.pelratra.android.trips.util.TripDateFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

class TripsFrontDoorViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val tripSummaryDatabaseDelegate: TripSummaryDao,
    private val tripDetailsDatabaseDelegate: TripDetailsDao,
    private val applicationSettings: AppConfig,
    private val flightTrackerController: FlightTrackerRepository,
) : BaseViewModel(app), AdapterItem {

    /**
     * Scroll listener exposed for binding. Its callback ignores every scroll event.
     */
    class TripsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // no-op
        }
    }

    private val upcomingTrips: MutableLiveData<List<TripSummary>> = MutableLiveData(emptyList())
    /**
     * Keyed by encodedTripId. isUpcomingBookedTrip puts entries into this map from the io thread
     * without assigning a new value, so those puts notify no observers. Only the assignment in
     * updateTripsTrackedFlights triggers a rebuild.
     */
    private val flightTrackers: MutableLiveData<MutableMap<String, List<FlightTrackerResponse>>> = MutableLiveData(ConcurrentHashMap<String, List<FlightTrackerResponse>>())
    private val disposables = CompositeDisposable()

    val listSnapHelper: SnapHelper = DynamicStyles.getCarouselSnapHelper(context)
    val tripsListScrollListener: RecyclerView.OnScrollListener = TripsScrollListener()

    val adapterItems: MediatorLiveData<List<AdapterItem>> = MediatorLiveData()
    /**
     * True only while at least one trip card exists, so the carousel hides when the list is empty.
     */
    val isVisible: LiveData<Boolean> = Transformations.map(adapterItems) { it.isNotEmpty() }

    init {
        adapterItems.addSource(upcomingTrips) {
            updateAdapterItemsFromTrips(adapterItems, it)
        }
        adapterItems.addSource(flightTrackers) {
            updateAdapterItemsFromFlightTrackers(adapterItems, it)
        }
    }

    private fun updateAdapterItemsFromTrips(mediatorLiveData: MediatorLiveData<List<AdapterItem>>, upcomingTripsList: List<TripSummary>) {
        // A trip with no entry in the current tracker map gets null trackers and therefore no
        // warning badge.
        mediatorLiveData.value = upcomingTripsList.map { mapTripDetailsToAdapterItem(it, flightTrackers.value?.get(it.encodedTripId)) }
    }

    private fun updateAdapterItemsFromFlightTrackers(mediatorLiveData: MediatorLiveData<List<AdapterItem>>, flightTrackersList: Map<String, List<FlightTrackerResponse>>) {
        // The !! relies on upcomingTrips starting as emptyList and only ever being assigned
        // non-null lists.
        mediatorLiveData.value = upcomingTrips.value!!.map { mapTripDetailsToAdapterItem(it, flightTrackersList[it.encodedTripId]) }
    }

    /**
     * Returns text, colour resource and badge resource, or null if no flight is canceled, diverted
     * or delayed. The first problem flight gives a message naming that flight, and any second
     * problem flight returns the red "multiple changes" message at once. Example: [on time,
     * delayed, canceled] gives yellow after the delayed flight, then red multiple-changes at the
     * canceled one.
     */
    private fun generateFlightWarningMessageIfNeeded(flightTrackers: List<FlightTrackerResponse>): Triple<String, Int, Int>? {
        var tripMessage: Triple<String, Int, Int>? = null
        for (response in flightTrackers) {

            val alreadyReturnedResult = tripMessage != null && (response.isCanceled || response.isDepartureDelayed || response.isDiverted)
            if (alreadyReturnedResult) {
                return Triple(getString(R.string.FRONT_DOOR_TRIP_UNIT_MULTIPLE_FLIGHT_SCHEDULE_CHANGES), R.color.tripWarningRedTextColor, R.drawable.trip_warning_red_badge_bg)
            }

            var textColor: Int? = null
            var backgroundId: Int? = null

            // Canceled or diverted takes priority over delay and gives red. A delay alone gives
            // yellow.
            if (response.isCanceled || response.isDiverted) {
                textColor = R.color.tripWarningRedTextColor
                backgroundId = R.drawable.trip_warning_red_badge_bg
            } else if (response.isDepartureDelayed) {
                textColor = R.color.tripWarningYellowTextColor
                backgroundId = R.drawable.trip_warning_yellow_badge_bg
            }

            if (response.isCanceled || response.isDiverted || response.isDepartureDelayed) {
                // Both !! are safe to reach because this branch needs the same flags that set
                // textColor and backgroundId above. Here valueOf throws IllegalArgumentException
                // if statusType's name has no matching FlightTrackerStatus constant.
                tripMessage = Triple(getString(R.string.FRONT_DOOR_TRIPS_UNIT_FLIGHT_STATUS, response.departureAirportCode, response.arrivalAirportCode,
                    response.airlineCode + response.flightNumber, getString(FlightTrackerStatus.valueOf(response.statusType.name).statusStringResId)),
                    textColor!!,
                    backgroundId!!)
            }
        }
        return tripMessage
    }

    private fun mapTripDetailsToAdapterItem(tripSummary: TripSummary, flightTrackers: List<FlightTrackerResponse>?): TripAdapterItem {
        // Whole calendar days from today to the trip start, e.g. a start 5 days ahead gives 5,
        // today gives 0, and a started trip gives a negative value.
        val daysUntil = tripSummary.startTimestamp.let {
            ChronoUnit.DAYS.between(LocalDate.now(), TripDateUtils.parseLocalDate(it)).toInt()
        }
        // Only a future trip (daysUntil > 0) gets the quantity string appended, with daysUntil as
        // the count. A trip starting today or already started shows only the date range.
        val tripDateText = daysUntil.let {
            if (it > 0) {
                getString(R.string.FRONT_DOOR_TRIP_UNIT_DATES_SUBTITLE,
                    TripDateFormatter.tripDates(tripSummary.startTimestamp, tripSummary.endTimestamp),
                    getQuantityString(R.plurals.PACKAGE_DURATION_NUMBER_OF_NIGHTS, it))
            } else {
                TripDateFormatter.tripDates(tripSummary.startTimestamp, tripSummary.endTimestamp)
            }
        }

        val serverImageUrl = applicationSettings.getServerImageUrl(tripSummary.destinationImageUrl)

        // No tracker list for this trip means no warning, and then tripWarningsVisible is false.
        val warning = flightTrackers?.let {
            generateFlightWarningMessageIfNeeded(flightTrackers)
        }

        return TripAdapterItem(
            tripSummary = tripSummary,
            tripName = tripSummary.tripName!!,
            tripDates = tripDateText,
            tripImageUrl = serverImageUrl,
            tripWarning = warning?.first,
            warningTextColorResId = warning?.second,
            waringBackgroundDrawableId = warning?.third?.let { getDrawable(it) },
            businessTripBadgeVisible = tripSummary.isBusiness,
            tripWarningsVisible = (warning != null)
        )
    }

    /**
     * Trips are published first, so cards appear at once with any trackers already cached. The
     * flight refresh then rebuilds them with fresh warnings.
     */
    private fun onUpcomingTripsLoaded(upcomingTrips: List<TripSummary>) {
        this.upcomingTrips.value = upcomingTrips
        updateTripsTrackedFlights()
    }

    private fun onUpcomingTripsError(e: Throwable) {
        // An empty list makes isVisible false, so the carousel hides on load failure.
        upcomingTrips.value = emptyList()
        KayakLogger.crashlytics(e)
    }

    private fun isUpcomingBookedTrip(tripSummary: TripSummary): Boolean {
        // Runs inside the filter on the io scheduler, so the blocking DAO reads are off the main
        // thread.
        val hasBookedEvent = tripDetailsDatabaseDelegate.getTrip(tripSummary.encodedTripId)?.trip?.hasBookedEvents() ?: false
        val startDate = TripDateUtils.parseLocalDate(tripSummary.startTimestamp)
        val currentDate = LocalDate.now()

        if (hasBookedEvent) {
            // This caches tracked flights for every trip with booked events, even trips the date
            // check below then rejects. blockingFirst waits for the first emission.
            flightTrackers.value!!.put(tripSummary.encodedTripId, flightTrackerController.getDbDelegate().getTripTrackedFlights(tripSummary.encodedTripId).blockingFirst())
        }

        // The end date is not checked here. Example: a start 30 days away passes, a start 31 days
        // away fails, and a start yesterday passes.
        return hasBookedEvent && (currentDate.isAfter(startDate) || (ChronoUnit.DAYS.between(currentDate, startDate) <= 30))
    }

    private fun updateTripsTrackedFlights() {
        // Each trip is mapped to its stored details and the list is passed to the repository. The
        // returned map replaces flightTrackers on the main thread, which rebuilds every card.
        disposables.add(Observable.fromIterable(upcomingTrips.value!!)
            .map(::getTripDetails)
            .toList()
            .flatMap { flightTrackerController.updateTripsTrackedFlights(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { flightTrackers.value = ConcurrentHashMap(it) },
                { KayakLogger.crashlytics(it) }))
    }

    private fun getTripDetails(tripSummary: TripSummary): TripDetails {
        // Throws if the trip is not stored. Inside updateTripsTrackedFlights this lands in the
        // error callback, and the whole refresh is logged and skipped.
        return tripDetailsDatabaseDelegate.getTrip(tripSummary.encodedTripId)!!.trip
    }

    /**
     * A single item decoration spacing carousel cards by the carousel gap dimension.
     */
    fun decorations() = listOf(
        EdgeGapItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap))
    )

    fun onShowAllClick(view: View) {
        val context = view.context
        val intent = Intent(context, TripsSummariesActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Each call adds another subscription. Rejected trips are dropped, and the filtered list is
     * delivered on the main thread.
     */
    fun update() {
        disposables.add(tripSummaryDatabaseDelegate.upcomingTrips
            .flatMapObservable { Observable.fromIterable(it) }
            .filter(::isUpcomingBookedTrip)
            .toList()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ onUpcomingTripsLoaded(it) }, { onUpcomingTripsError(it) }))
    }

    override fun onCleared() {
        // Disposing cancels loads still in flight, so no callback writes LiveData after the view
        // model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * The view model itself is bound as an adapter item, using the front_door_trips layout that
     * hosts the carousel.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_trips, 86)
}
