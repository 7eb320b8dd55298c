package com.pelratra.android.newflighttracker.schedule

import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import io.reactivex.rxjava3.core.Single
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Load the schedule for a given airport.
 */
class AirportScheduleLoader(
    private val flightTrackerService: FlightTrackerApi
) {

    companion object {
        /**
         * Fewer results than this make the search retry with a wider window.
         */
        private const val MINIMUM_RESULT_COUNT = 10;
        /**
         * Produces an eight-digit date, a hyphen, then a 24-hour hour and minute.
         */
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm")
    }

    /**
     * Provides the expected flight tracker time format of a number of hours in the future from a starting point.
     *
     * @param hours Hours to modify.
     * @return The expected time format in a String.
     */
    private fun hoursInFuture(hours: Int): String {
        // Uses UTC so that the device time zone does not shift the requested time. The time is
        // taken fresh on each call, so every retry starts from its own "now".
        return ZonedDateTime.now(ZoneOffset.UTC).plusHours(hours.toLong()).format(DATE_TIME_FORMATTER)
    }

    /**
     * Create the RxSingle that triggers a search for flights at a given airport.  It will repeat if the resulting
     * list not of a large enough size.
     *
     * @param searchApi Flight tracker API call to make a search.
     * @param airportCode The airport code to search.
     * @param searchWindow Properties of the search.
     * @return The RxSingle responsible for the flight search request.
     */
    private fun rxFlightsSearch(
        airportCode: String,
        searchApi: (String, String, Int) -> Single<List<FlightTrackerResponse>>,
        searchWindow: ScheduleJitterLevel = ScheduleJitterLevel.SMALL
    ) = rxFlightsSearchInternal(airportCode, searchApi, searchWindow)
        .flatMap {
            // A short SMALL result is dropped and replaced by the MEDIUM result. The lists are not
            // merged.
            if (it.size < MINIMUM_RESULT_COUNT) {
                rxFlightsSearchInternal(airportCode, searchApi, ScheduleJitterLevel.MEDIUM)
            }
            else { Single.just(it) }
        }
        .flatMap {
            // The LARGE result is passed on whatever its size, so this makes at most three
            // requests. An error from any request skips the later steps and fails the Single.
            if (it.size < MINIMUM_RESULT_COUNT) {
                rxFlightsSearchInternal(airportCode, searchApi, ScheduleJitterLevel.LARGE)
            }
            else { Single.just(it) }
        }

    /**
     * Create the RxSingle that triggers a search for flights at a given airport.
     *
     * @param searchApi Flight tracker API call to make a search.
     * @param airportCode The airport code to search.
     * @param searchWindow Properties of the search.
     * @return The RxSingle responsible for the flight search request.
     */
    private fun rxFlightsSearchInternal(
        airportCode: String,
        searchApi: (String, String, Int) -> Single<List<FlightTrackerResponse>>,
        searchWindow: ScheduleJitterLevel
    ): Single<List<FlightTrackerResponse>> = searchApi.invoke(
        airportCode,
        hoursInFuture(searchWindow.hourAdjustment),
        searchWindow.jitterMinutes
    )

    /**
     * Load the schedule for flights arriving at a given airport.
     *
     * @param airportCode The airport to load schedule information for.
     * @return Single for the arrival schedule.
     */
    fun loadAirportArrivalsSchedule(airportCode: String): Single<List<FlightTrackerResponse>>  {
        return rxFlightsSearch(
            airportCode,
            flightTrackerService::getArrivals
        )
    }

    /**
     * Load the schedule for flights departing from a given airport.
     *
     * @param airportCode The airport to load schedule information for.
     * @return Single for the departure schedule.
     */
    fun loadAirportDeparturesSchedule(airportCode: String): Single<List<FlightTrackerResponse>>  {
        return rxFlightsSearch(
            airportCode,
            flightTrackerService::getDepartures
        )
    }

}
