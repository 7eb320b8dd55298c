/*
 * Keeps flight trackers in sync between a local DAO, two remote status services and a
 * push-notification registry, exposing the work as RxJava streams. Trackers are either manually
 * tracked or tied to a trip through their trip id. Refresh paths pick which flights are stale,
 * query FlightTrackerApi for flights it supports and FlightStatusApi for the rest, copy trip ids
 * onto the fetched trackers and save them. Save paths register a tracker for notifications after
 * the DAO write. Delete paths read the affected trackers first, delete them, then deregister their
 * encoded ids under the session's device id. The nested comparators define the display order of
 * manually tracked flights.
 */
package com.pelratra.android.flighttracker.api

import android.content.Context
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking.StatusRequestSource
import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.newflighttracker.model.FlightTrackerNotificationRequest
import com.pelratra.android.newflighttracker.model.FlightTrackerNotificationResponse
import com.pelratra.android.newflighttracker.model.toNotificationModel
import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.database.room.repository.RoomFlightTrackerRepository
import com.pelratra.android.trips.dates.FlightTrackerUtils
import com.pelratra.android.trips.flightstatus.FlightStatusRequestBuilder
import com.pelratra.android.trips.model.responses.OagLookupResponse
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.network.flighttracker.FlightTrackerQuery
import com.pelratra.android.trips.storage.FlightTrackerDao
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Comparator

/**
 * Built only through newInstance, which wires both network services and a Room-backed DAO. Almost
 * every public method returns a cold stream, so network and database work starts on subscription,
 * not on the call.
 */
class FlightTrackerRepository private constructor(
        private val flightTrackerService: FlightTrackerApi,
        private val oagFlightService: FlightStatusApi,
        private val dbDelegate: FlightTrackerDao,
        private val context: Context
) : KoinComponent {

    /**
     * Resolved lazily through Koin on first access; its deviceId is the key that notification
     * registration and deregistration are filed under.
     */
    private val sessionSettings: SessionSettings by inject()

    /**
     * Sets the encoded trip ID on the flight trackers matching the trip's flight segments and caches them.
     */
    private fun cacheTripTrackerFlights(trip: TripDetails, flightTrackers: List<FlightTrackerResponse>) {
        // A tracker that matches segments of several trips keeps the id of the last matching trip
        // seen, because each loop pass overwrites it.
        for (tripFlightSegment in TripEventUtils.getFlightSegmentsFromTheTrip(trip)) {
            for (flightTracker in flightTrackers) {
                // Only trackers for the same flight as this segment get this trip's id.
                if (FlightTrackerUtils.isSameFlight(flightTracker, tripFlightSegment)) {
                    flightTracker.setTripId(trip.encodedTripId)
                }
            }
        }
        // The whole list is written back, including trackers that matched no segment and so kept
        // their previous trip id.
        dbDelegate.updateFlights(flightTrackers)
    }

    /**
     * Get all flight trackers supported by FlightStat's API service. Each flight tracker object is a single flight segment.
     *
     * @see FlightTrackerApi
     */
    private fun createObservableForFlightsSupportedByFlightStats(flightTrackers: List<FlightTrackerResponse>): Single<List<FlightTrackerResponse>> {
        // An empty input makes the Maybe empty, so no request is sent and first(emptyList()) emits
        // an empty list. retry(RETRY_COUNT) resubscribes from Maybe.just, rebuilding the query
        // each time, for up to four attempts before the error reaches the caller.
        return Maybe.just(flightTrackers)
                .filter { it.isNotEmpty() }
                .map { FlightTrackerQuery.create(it).toQueryMap() }
                .toObservable()
                .flatMapSingle { flightTrackerService.getFlightsStatus(it) }
                .retry(RETRY_COUNT)
                .first(emptyList())
    }

    /**
     * Get all OAG flight trackers via the OAG service. Each flight tracker object is a single flight segment.
     *
     * @see FlightStatusApi
     */
    private fun createObservableForOtherFlights(flightTrackers: List<FlightTrackerResponse>?): Single<List<FlightTrackerResponse>> {
        // Null and empty inputs both short-circuit to an empty list without any OAG request.
        return if (flightTrackers.isNullOrEmpty()) {
            Single.just(emptyList())
        } else {
            // One OAG lookup runs per tracker, concurrently through flatMapSingle. Results are
            // appended in completion order, not input order, and any single failed lookup fails
            // the whole Single.
            Observable.fromIterable(flightTrackers)
                    .flatMapSingle { flightTrackerResponse ->
                        getOAGFlights(
                                flightTrackerResponse.airlineCode,
                                flightTrackerResponse.flightNumber,
                                localDateToEpochTimestamp(flightTrackerResponse.scheduledDepartureGateLocalDate),
                                flightTrackerResponse.tripId)
                    }
                    .collectInto(ArrayList(), { list, list1 -> (list as MutableList<FlightTrackerResponse>).addAll(list1) })
        }
    }

    /**
     * Returns true on every path: an empty id list skips the network, and a failed call is turned
     * into a default response before being mapped to true.
     */
    private fun deregisterFlightTrackersForNotification(trackers: List<String>): Single<Boolean> {
        return if (CollectionUtils.isEmpty(trackers)) {
            Single.just(true)
        } else {
            flightTrackerService.deregisterFlightTrackerNotification(sessionSettings.deviceId, trackers)
                    // Errors are ignored; deregistration is retried when a notification for the tracker arrives.
                    .onErrorReturnItem(FlightTrackerNotificationResponse())
                    .flatMap { Single.just(true) }
        }
    }

    /**
     * A response whose isSuccess is false becomes an empty Maybe, so toList emits an empty list
     * rather than an error. Each OAG result is wrapped in a FlightTrackerResponse carrying the
     * given trip id.
     */
    private fun getOAGFlights(airlineCode: String, flightNumber: String, departureDate: Long, tripId: String): Single<List<FlightTrackerResponse>> {
        return oagFlightService
                .getFlights(airlineCode, flightNumber, departureDate)
                .filter { it.isSuccess }
                .map { it.results }
                .flatMapObservable { Observable.fromIterable(it) }
                .map { oagResult -> FlightTrackerResponse(oagResult, tripId) }
                .toList()
    }

    /**
     * Converts a date to epoch milliseconds at noon UTC, twelve hours from either UTC day
     * boundary. For example, the first day after the epoch gives 86,400,000 + 43,200,000 =
     * 129,600,000.
     */
    private fun localDateToEpochTimestamp(date: LocalDate): Long {
        return ZonedDateTime
                .of(date, LocalTime.NOON, ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli()
    }

    /**
     * The service reply is discarded and the passed tracker is emitted. Unlike deregistration,
     * errors here are not swallowed and reach the subscriber.
     */
    private fun registerFlightTrackerForNotification(tracker: FlightTrackerResponse): Single<FlightTrackerResponse> {
        val deviceId = sessionSettings.deviceId
        val trackerModel = tracker.toNotificationModel()
        val notificationRequest = FlightTrackerNotificationRequest(deviceId, listOf(trackerModel))

        return flightTrackerService.registerFlightTrackersNotification(notificationRequest)
                .map { tracker }
    }

    /**
     * The comparator nesting gives this key order: scheduled arrival date first, then statusType,
     * then arrival time of day. Two flights on the same arrival date with different status types
     * are ordered by status even if their arrival times differ. sortedWith is stable, so full ties
     * keep DAO order.
     */
    private fun sortManuallyTrackedFlights(manuallyTrackedFlights: List<FlightTrackerResponse>): List<FlightTrackerResponse> {
        return manuallyTrackedFlights.sortedWith(
                ArrivalLocalTimeComparator(
                        StatusTypeComparator(
                                ArrivalTimeComparator()
                        )
                )
        )
    }

    /**
     * Searches through the savedTrackedFlights and sets the trip id of the matching fetchedFlights.
     */
    private fun updateTripIdValueForTripsTrackedFlights(fetchedFlights: List<FlightTrackerResponse>, savedTrackedFlights: List<FlightTrackerResponse>) {
        // Matching is by generated encoded string. A fetched flight with no saved counterpart
        // keeps whatever trip id it already had.
        for (fetchedFlight in fetchedFlights) {
            for (savedFlight in savedTrackedFlights) {
                if (fetchedFlight.generateEncodedString() == savedFlight.generateEncodedString()) {
                    fetchedFlight.setTripId(savedFlight.tripId)
                    // Found the corresponding flight, jump out and proceed to next.
                    break
                }
            }
        }
    }

    /**
     * Remove all cached flights that no longer belong to the trip or are out of the valid range.
     *
     * @param trip the trip from which all local trip tracked flights that are no longer attached to the trip's event will be removed.
     */
    fun cleanupTripTrackedFlights(trip: TripDetails): Completable {
        // Segments taken here may differ from the default call used elsewhere because of the
        // explicit false flag; the filter below compares against exactly this list.
        val tripEvents = TripEventUtils.getFlightSegmentsFromTheTrip(trip, false)

        // A cached tracker is removed when no segment of the trip matches it or when it is out of
        // the valid range. Each removal goes through deleteFlight, so it is also deregistered from
        // notifications.
        return dbDelegate.getTripTrackedFlights(trip.encodedTripId)
                .flatMapIterable { x -> x }
                .filter { cachedFlightTracker ->
                    tripEvents.none { tripEvent -> FlightTrackerUtils.isSameFlight(cachedFlightTracker, tripEvent) }
                            || FlightTrackerUtils.isFlightOutOfValidRange(cachedFlightTracker)
                }
                .flatMap { deleteFlight(it) }
                .ignoreElements()
    }

    /**
     * Emits true as soon as any manually tracked flight's encoded string equals the given id.
     * Otherwise it emits false when the source completes.
     */
    fun containsManuallyTrackedFlight(flightTrackerId: String?): Single<Boolean> {
        return dbDelegate.manuallyTrackedFlights
                .flatMap { Observable.fromIterable(it) }
                .map { it.generateEncodedString() }
                .filter { it == flightTrackerId }
                .map { it.isNotEmpty() }
                .first(false)
    }

    /**
     * Re-sorts on every DAO emission, then assigns backgrounds cyclically by position. With three
     * drawables, index 4 gives 4 % 3 = 1, the second drawable.
     */
    fun createTripsFlightsTrackersAdapterItems(): Observable<List<AbstractTripsItem>> {
        return dbDelegate.manuallyTrackedFlights
                .map { manuallyTrackedFlights -> sortManuallyTrackedFlights(manuallyTrackedFlights) }
                .map { flights ->
                    flights.mapIndexed { index: Int, flight: FlightTrackerResponse ->
                        FlightTrackerItem(
                                context,
                                flight,
                                flightBgResIds[index % flightBgResIds.count()]
                        )
                    }
                }
    }

    /**
     * The database delete runs first and deregistration runs for each DAO emission, so the stream
     * emits true per emission regardless of the deregistration outcome.
     */
    fun deleteFlight(flightTracker: FlightTrackerResponse): Observable<Boolean> {
        return dbDelegate.deleteFlight(flightTracker)
                .flatMap {
                    deregisterFlightTrackerForNotification(flightTracker).toObservable()
                }
    }

    /**
     * The tracked list is read before the delete so their encoded ids are still available for
     * deregistration afterwards; reversing the order would leave nothing to deregister.
     */
    fun deleteTripTrackedFlights(tripId: String): Observable<Boolean> {
        return dbDelegate.getTripTrackedFlights(tripId)
                .flatMap { trackedFlights ->
                    dbDelegate.deleteTripTrackedFlights(tripId)
                            .flatMap {
                                Observable.fromIterable(trackedFlights)
                                        .map { it.generateEncodedString() }
                                        .toList()
                                        .flatMap { deregisterFlightTrackersForNotification(it) }
                                        .toObservable()
                            }
                }
    }

    /**
     * Same read-then-delete-then-deregister order as the single-trip variant, applied to every
     * trip-tracked flight at once in one batched deregistration call.
     */
    fun deleteTripsTrackedFlights(): Observable<Boolean> {
        return dbDelegate.tripsTrackedFlights
                .flatMap { tripsTrackedFlights ->
                    dbDelegate.deleteTripsTrackedFlights()
                            .flatMap {
                                Observable.fromIterable(tripsTrackedFlights)
                                        .map { it.generateEncodedString() }
                                        .toList()
                                        .flatMap { deregisterFlightTrackersForNotification(it) }
                                        .toObservable()
                            }
                }
    }

    /**
     * Private overload that derives the id from the tracker; the public overload below takes an
     * already encoded id.
     */
    private fun deregisterFlightTrackerForNotification(tracker: FlightTrackerResponse): Single<Boolean> {
        return deregisterFlightTrackersForNotification(listOf(tracker.generateEncodedString()))
    }

    fun deregisterFlightTrackerForNotification(trackerId: String): Single<Boolean> {
        return deregisterFlightTrackersForNotification(listOf(trackerId))
    }

    /**
     * Selection relies only on isActiveOrScheduled and the sort order, with no time window checked
     * here. It emits the encoded string of the first qualifying flight, or falls back to an empty
     * string.
     */
    fun findManuallyTrackedFlightWithDepartureWithinADay(): Observable<String> {
        return dbDelegate.manuallyTrackedFlights.map { manuallyTrackedFlights ->
            sortManuallyTrackedFlights(manuallyTrackedFlights)
        }.flatMap {
            Observable.fromIterable(it)
        }.filter {
            it.isActiveOrScheduled
        }.map {
            it.generateEncodedString()
        }.first("").toObservable()
    }

    /**
     * Exposes the DAO directly, so callers can bypass the notification registration and
     * deregistration done by this repository.
     */
    fun getDbDelegate(): FlightTrackerDao {
        return dbDelegate
    }

    /**
     * Returns the DAO stream for the id unchanged.
     */
    fun getFlight(id: String): Observable<FlightTrackerResponse> {
        return dbDelegate.getFlight(id)
    }

    /**
     * Perform a network query to the [FlightStatusApi] with the given params in order to fetch a list of flights without
     * updating the existing local flight data.
     *
     * @param airlineCode The airline code.
     * @param flightNumber The flight number.
     * @param departureDate The departure scheduled gate date time value in EPOCH timestamp.
     */
    fun getOAGFlights(airlineCode: String, flightNumber: String, departureDate: Long): Observable<OagLookupResponse> {
        // Unlike the private overload, this neither checks isSuccess nor converts results nor
        // touches the database.
        return oagFlightService.getFlights(airlineCode, flightNumber, departureDate).toObservable()
    }

    fun getTripTrackedFlightsFromLocalDatabase(tripId: String): Observable<List<FlightTrackerResponse>> {
        return dbDelegate.getTripTrackedFlights(tripId)
    }

    fun refreshFlightStatus(flight: FlightTrackerResponse, requestSource: StatusRequestSource): Observable<FlightTrackerResponse> {
        // When online, the flight is fetched and saved; when offline, the cached copy is looked up
        // by its encodedString.
        return if (NetworkUtils.deviceIsOnline(context)) {
            updateFlight(flight, requestSource)
        } else {
            getFlight(flight.encodedString)
        }
    }

    fun saveFlight(flightTracker: FlightTrackerResponse): Observable<FlightTrackerResponse> {
        return dbDelegate.saveFlight(flightTracker).flatMap {
            registerFlightTrackerForNotification(it).toObservable()
        }
    }

    fun updateFlight(flight: FlightTrackerResponse, requestSource: StatusRequestSource): Observable<FlightTrackerResponse> {
        // The when block runs while the stream is being built, so the tracking calls fire when
        // updateFlight is invoked, even if the result is never subscribed. The OAG branch records
        // no tracking event.
        val flightHistoryId = flight.flightHistoryId

        val flightStatus = when {
            // A known flight history id allows a direct lookup. Otherwise the departure date
            // decides between a FlightStats query and an OAG lookup.
            !flightHistoryId.isNullOrEmpty() -> {
                FlightTrackerTracking.trackStatusRequested(requestSource)
                flightTrackerService.getFlightStatus(flight.airlineCode, flightHistoryId)
            }
            FlightTrackerUtils.isSupportedByFlightstats(flight.departureDateServerFormatted) -> {
                FlightTrackerTracking.trackStatusRequested(requestSource)
                val flightQuery = FlightStatusRequestBuilder.buildFlightStatusRequest(flight).toQueryMap()
                flightTrackerService.getFlightsStatus(flightQuery)
            }
            else -> {
                getOAGFlights(flight.airlineCode, flight.flightNumber, localDateToEpochTimestamp(flight.scheduledDepartureGateLocalDate), flight.tripId)
            }
        }

        // Only the first fetched tracker is kept; an empty result saves the passed flight
        // unchanged. The result is written with saveFlight, but no notification registration
        // happens here.
        return flightStatus
            .map {
                // Take the first fetched flight tracker, if any.
                var flightTrackerResponse = flight
                if (it.isNotEmpty()) {
                    flightTrackerResponse = it[0]
                    // A trip id should not be lost.
                    flightTrackerResponse.tripId = flight.tripId
                }
                flightTrackerResponse
            }
            .flatMapObservable { dbDelegate.saveFlight(it) }
    }

    /**
     * The two lists are created once per call and filled during subscription, so a second
     * subscription to the same returned Observable appends to the same lists. Subscribe to each
     * returned stream once.
     */
    fun updateManuallyTrackedFlights(skipCache: Boolean, requestSource: StatusRequestSource): Observable<List<FlightTrackerResponse>> {
        val flightsSupportedByFlightStats = mutableListOf<FlightTrackerResponse>()
        val otherFlights = mutableListOf<FlightTrackerResponse>()

        // toList waits for the source to complete, so both lists are fully populated before the
        // flatMap below builds the requests.
        return dbDelegate.manuallyTrackedFlights
                .flatMap { Observable.fromIterable(it) }
                .filter { skipCache || it.cacheHasExpired() }
                .doOnNext { manuallyAddedFlight ->
                    if (FlightTrackerUtils.isSupportedByFlightstats(manuallyAddedFlight.departureDateServerFormatted)) {
                        flightsSupportedByFlightStats.add(manuallyAddedFlight)
                        // One tracking event is recorded per FlightStats flight; OAG-bound flights
                        // record none.
                        FlightTrackerTracking.trackStatusRequested(requestSource)
                    } else {
                        otherFlights.add(manuallyAddedFlight)
                    }
                }
                .toList()
                .toObservable()
                .flatMap { currentTripTrackedFlights ->
                    val fetchFlightStatsFlightsSingle = createObservableForFlightsSupportedByFlightStats(flightsSupportedByFlightStats)
                    val fetchOtherFlightsSingle = createObservableForOtherFlights(otherFlights)

                    // The merge emits up to two lists, one per service. Each list gets trip ids
                    // copied from the matching stale flights and is saved on its own.
                    Observable.merge(fetchFlightStatsFlightsSingle.toObservable(), fetchOtherFlightsSingle.toObservable())
                            .doOnNext { fetchedFlights ->
                                updateTripIdValueForTripsTrackedFlights(fetchedFlights, currentTripTrackedFlights)
                            }
                            .flatMap { dbDelegate.saveFlights(it) }
                }
    }

    /**
     * Update the trip tracked flights associated with the given trip.
     *
     * @param skipCache indicates whether the network request should bypass the caching mechanism -- i.e. enforce a new network request.
     */
    @Synchronized
    fun updateTripTrackedFlights(trip: TripDetails, skipCache: Boolean, requestSource: StatusRequestSource): Observable<List<FlightTrackerResponse>> {
        return dbDelegate.getTripTrackedFlights(trip.encodedTripId)
                .map { allCachedFlights ->
                    allCachedFlights.filter { !it.cacheHasExpired() }
                }
                // Returns a list of flight segments for which data is out-of-date or does not exist at all within the local tracked flight data cache.
                .map { flightsWithValidCache ->
                    val segments = TripEventUtils.getFlightSegmentsFromTheTrip(trip)
                    // For example, a trip with three flight segments, two of which have a matching
                    // unexpired cached tracker, yields one segment to request and one tracking
                    // event. With skipCache, all three are requested.
                    when {
                        // Refresh all regardless.
                        skipCache -> segments
                        // Only refresh what we have to.
                        else -> segments.filter { flightSegment ->
                            flightsWithValidCache
                                    .none { FlightTrackerUtils.isSameFlight(it, flightSegment) }
                        }
                    }
                }
                .filter { it.isNotEmpty() }
                .doOnNext {
                    for (i in 0 until it.size) {
                        FlightTrackerTracking.trackStatusRequested(requestSource)
                    }
                }
                // Build flight status requests.
                .map { segmentsToUpdate ->
                    FlightStatusRequestBuilder.buildFlightStatusRequests(segmentsToUpdate)
                }
                // Build query map.
                .map { flightStatusRequests ->
                    FlightTrackerQuery(flightStatusRequests).toQueryMap()
                }
                // Perform the network query.
                .flatMapSingle {
                    flightTrackerService.getFlightsStatus(it)
                }
                // Set the trip ID on all fetched flight trackers.
                .map { flightTrackers ->
                    flightTrackers.onEach { flightTracker ->
                        flightTracker.tripId = trip.encodedTripId
                    }
                }
                // Save all tracked flight data offline.
                .flatMap { dbDelegate.saveFlights(it) }
                .defaultIfEmpty(emptyList())
                // Remove all outdated or deleted flights.
                .flatMap { updatedTrip ->
                    cleanupTripTrackedFlights(trip).andThen(Observable.just(updatedTrip))
                }
    }

    fun updateTripsTrackedFlights(trips: List<TripDetails>): Single<Map<String, List<FlightTrackerResponse>>> {
        // Segments of all trips are flattened into one batch, so at most one FlightTrackerApi
        // request is made for every trip together.
        return Observable.fromIterable(trips)
                .flatMap {
                    Observable.fromIterable<TransitTravelSegment>(
                            TripEventUtils.getFlightSegmentsFromTheTrip(it)
                    )
                }
                .filter { dbDelegate.cacheHasExpired(it) }
                .toList()
                .flatMap { flightSegments ->
                    when {
                        // The cached data is still valid.
                        flightSegments.isEmpty() -> Single.just(emptyList())
                        // The user is offline.
                        NetworkUtils.deviceIsOffline(context) -> Single.just(emptyList())
                        // No cached data. Perform the network query.
                        else -> {
                            // One tracking event is recorded per stale segment, always attributed
                            // to the CHEDDAR_FRONT_DOOR source.
                            for (i in 0 until flightSegments.size) {
                                FlightTrackerTracking.trackStatusRequested(StatusRequestSource.CHEDDAR_FRONT_DOOR)
                            }
                            val flightStatusRequests = FlightStatusRequestBuilder.buildFlightStatusRequests(flightSegments)
                            flightTrackerService.getFlightsStatus(FlightTrackerQuery(flightStatusRequests).toQueryMap())
                        }
                    }
                }.map { updatedTripsTrackedFlights ->
                    trips.forEach { cacheTripTrackerFlights(it, updatedTripsTrackedFlights) }
                    // Even when the fetch was skipped and the list is empty, each trip still goes
                    // through cacheTripTrackerFlights and is read back from the database, so the
                    // map reflects cached data.
                    val tripsTrackedFlights = mutableMapOf<String, MutableList<FlightTrackerResponse>>()
                    // blockingFirst blocks the thread running this map until the DAO emits. Trips
                    // sharing an encoded id overwrite one another's entry.
                    trips.forEach { tripsTrackedFlights[it.encodedTripId] = dbDelegate.getTripTrackedFlights(it.encodedTripId).blockingFirst() }
                    tripsTrackedFlights
                }
    }

    /**
     * When a trip event (a.k.a. flight) gets moved from one trip to another, this method
     * is used to clear/update the flight trackers when needed.
     *
     * @param response    Response payload of the move flight api call.
     * @param oldTripId   In case old trip is deleted on the server, keep track of its id, in order to delete it locally.
     */
    fun updateTripsTrackedFlightsAfterEventWasMoved(response: TripEventMoveResponse, oldTripId: String): Completable {
        // Passing false means only segments with missing or expired cache are refetched for both
        // trips.
        val skipCache = false
        val newTrip = response.newTrip.getTrip()

        val src = StatusRequestSource.TRIP_EVENT_MOVED

        val newTripFlightsObs = updateTripTrackedFlights(newTrip, skipCache, src)

        // When the old trip is gone, its trackers are only deleted through the DAO; unlike
        // deleteTripTrackedFlights, no notification deregistration is done.
        val oldTripFlightsObs = when (response.isOldTripDeleted) {
            false -> updateTripTrackedFlights(response.oldTrip.getTrip(), skipCache, src)
            else -> {
                // If old trip has been deleted, just remove it from local storage.
                dbDelegate.deleteTripTrackedFlights(oldTripId).map {
                    listOf<FlightTrackerResponse>()
                }
            }
        }

        // Completes once both streams complete, and an error in either one fails the whole
        // Completable.
        return newTripFlightsObs.mergeWith(oldTripFlightsObs).ignoreElements()
    }

    companion object {

        /**
         * Passed to retry, so a FlightStats batch request is attempted up to four times in total.
         */
        private const val RETRY_COUNT = 3L

        /**
         * Backgrounds cycle through these three in order by list position.
         */
        private val flightBgResIds = listOf(R.drawable.sky1, R.drawable.sky2, R.drawable.sky3)

        /**
         * Each call builds fresh service instances and a new DAO instead of reusing existing ones.
         */
        @JvmStatic
        fun newInstance(context: Context): FlightTrackerRepository {
            val flightTrackerService = ServiceFactory.newService(FlightTrackerApi::class.java)
            val oagFlightService = ServiceFactory.newService(FlightStatusApi::class.java)
            val dao = RoomFlightTrackerRepository(context)

            return FlightTrackerRepository(flightTrackerService, oagFlightService, dao, context)
        }
    }

    /**
     * Orders [.manuallyTrackedFlights] by the scheduled arrival date.
     */
    class ArrivalTimeComparator : Comparator<FlightTrackerResponse> {
        /**
         * Only the date part is compared, so flights arriving on the same day at different times
         * tie here.
         */
        override fun compare(o: FlightTrackerResponse, o1: FlightTrackerResponse): Int {
            return o.scheduledArrivalGateDateTime.toLocalDate().compareTo(o1.scheduledArrivalGateDateTime.toLocalDate())
        }
    }

    /**
     * Tie-breaker that falls back to statusType only when the wrapped comparator returns zero.
     */
    class StatusTypeComparator(private val comparator: Comparator<FlightTrackerResponse>) : Comparator<FlightTrackerResponse> {
        override fun compare(p0: FlightTrackerResponse, p1: FlightTrackerResponse): Int {
            val compared = comparator.compare(p0, p1)
            return if (compared == 0) p0.statusType.compareTo(p1.statusType) else compared
        }

    }

    /**
     * Orders [.manuallyTrackedFlights] by their scheduled arrival local time.
     */
    class ArrivalLocalTimeComparator(private val comparator: Comparator<FlightTrackerResponse>) : Comparator<FlightTrackerResponse> {
        /**
         * Comparing only the time of day is safe here because the wrapped comparators have already
         * ordered flights by arrival date.
         */
        override fun compare(p0: FlightTrackerResponse, p1: FlightTrackerResponse): Int {
            val compared = comparator.compare(p0, p1)
            return if (compared == 0) p0.scheduledArrivalGateDateTime.toLocalTime().compareTo(p1.scheduledArrivalGateDateTime.toLocalTime()) else compared
        }
    }
}
