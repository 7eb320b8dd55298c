/*
 * Parses a ground-transfer deeplink path into departure and destination locations, a date, a time
 * and a traveler count, all held in mutable fields filled during construction. Each path segment
 * is tried as a location and as a date. The first location segment becomes the departure and the
 * next one the destination. complementParsingWithDataFromTheServer can fetch hotel or airport
 * details and rebuild the destination params, so it has to finish before buildRequest for those
 * details to count.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.net.Uri
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.stays.api.AirportApi
import com.pelratra.android.stays.api.StayOverviewApi
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import io.reactivex.rxjava3.core.Completable
import org.koin.java.KoinJavaComponent.get
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import java.util.regex.Pattern

class GroundTransferUriParser(val uri: Uri) {


    companion object {
        private const val DEFAULT_MINUTE_OF_HOUR = 0
        const val DEPARTURE_POSITION = 1
        const val DESTINATION_POSITION = 2
        const val TRAVELER_POSITION = 4

        /**
         * Group 1 is a four-digit year with two-digit month and day; the optional group 2 is a
         * one- or two-digit hour after a hyphen, and anything that follows is ignored.
         */
        private val DATE_TIME_PATTERN = Pattern.compile("([0-9]{4}-[0-9]{2}-[0-9]{2})(?:-([0-9]{1,2}))?.*")
        /**
         * Group 1 is the text before the first hyphenated code run, group 2 is that run and group
         * 3 is the rest. A code run is numbers (optionally ending in -A), an A followed by three
         * or more capitals, or H with five digits. For "Foo-ABCD", group 1 is "Foo" and group 2 is
         * "-ABCD".
         */
        private val VALID_LOCATION_PATTERN = Pattern.compile("(.*?)((?:\\x2D(?:(?:\\d+(?:\\x2DA)?)|(?:[A]\\p{Upper}{3,}|(?:([H][0-9]{5})))))+)(.*)")
        /**
         * Applied to group 2 of the location match: "-ABCD" yields the three letters after the A,
         * "BCD". A hotel run such as "-H12345" yields "12345" from the next pattern.
         */
        private val AIRPORT_CODE_PATTERN = Pattern.compile(".*-A([A-Z]{3}).*")
        private val HOTEL_ID_PATTERN = Pattern.compile(".*-H([0-9]+).*")
    }

    var departureDate: LocalDate? = null

    var departureTime: LocalTime? = null

    /**
     * Stays unset unless the path has a numeric segment at TRAVELER_POSITION, and buildRequest
     * needs it.
     */
    var travelers: Int? = null
    var departure: GroundTransferSearchParams? = null
    var destination: GroundTransferSearchParams? = null
    var hotelId: String? = null
    var airportCode: String? = null
    var displayName: String? = null
    var searchFormPrimary: String? = null
    var searchFormSecondary: String? = null

    init {
        parseUri()
    }

    private fun parseTime(timeString: String?): LocalTime? {
        // Minutes are always zero. An hour outside 0–23 yields no time.
        return timeString?.toInt()?.takeIf { it in 0..23 }?.let { LocalTime.of(it, DEFAULT_MINUTE_OF_HOUR) }
    }

    private fun parseUri() {
        uri.pathSegments.forEach { pathSegment ->
            readLocation(pathSegment)
            readDateTime(pathSegment)
            // This reads the fixed segment at TRAVELER_POSITION, not the current one. A
            // non-numeric value there leaves travelers unset.
            readTravelers()
        }
        if (departureDate == null) {
            // TemporalAdjusters.next picks a day strictly after today, so on a Friday this is the
            // Friday a week later. After construction the date is therefore never null.
            departureDate = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
        }
    }

    private fun readDateTime(pathSegment: String) {
        val dateTimeMatcher = DATE_TIME_PATTERN.matcher(pathSegment)
        if (dateTimeMatcher.matches()) {
            val newDepartureDate = DateStrings.fromString(dateTimeMatcher.group(1))
            var newDepartureTime: LocalTime? = if (dateTimeMatcher.group(2) != null) parseTime(dateTimeMatcher.group(2)) else null

            // Only the first date segment counts. With "-14" after the date the time is 14:00.
            // With no hour, or an hour such as 25, no time has been set before this point, so NOON
            // is used.
            if (departureDate == null) {
                departureDate = newDepartureDate
                departureTime = newDepartureTime ?: departureTime ?: LocalTime.NOON
            }
        }
    }

    private fun readLocation(pathSegment: String) {
        val locationMatcher = VALID_LOCATION_PATTERN.matcher(pathSegment)
        // Once both locations are set, further matching segments are skipped.
        if (locationMatcher.matches() && (departure == null || destination == null)) {
            val airportOrHotelIdMatchGroup = locationMatcher.group(2)

            val airportCodeMatcher = airportOrHotelIdMatchGroup?.let { AIRPORT_CODE_PATTERN.matcher(it) }
            val hotelIdMatcher = airportOrHotelIdMatchGroup?.let { HOTEL_ID_PATTERN.matcher(it) }

            // airportCode and hotelId are not cleared between segments. A code read for the
            // departure stays set when the destination segment has none, and it goes into the
            // destination params too.
            if (airportCodeMatcher?.matches() == true) {
                airportCode = airportCodeMatcher.group(1)
            }
            if (hotelIdMatcher?.matches() == true) {
                hotelId = hotelIdMatcher.group(1)
            }
            // All three labels start as the text before the code run; the server lookup may
            // replace them.
            displayName = locationMatcher.group(1)
            searchFormPrimary = locationMatcher.group(1)
            searchFormSecondary = locationMatcher.group(1)
            setLocation()
        }
    }

    private fun readTravelers() {
        // A size above 4 means that index TRAVELER_POSITION exists.
        if (travelers == null && uri.pathSegments.size > 4) {
            travelers = uri.pathSegments.elementAtOrNull(TRAVELER_POSITION)?.toIntOrNull()
        }
    }


    private fun setLocation() {
        val params = GroundTransferSearchParams.Builder()
            .setDisplayName(displayName)
            .setShortDisplayName(displayName)
            .setSearchFormPrimary(searchFormPrimary)
            .setSearchFormSecondary(searchFormSecondary)
            .setHotelId(hotelId)
            .setAirportCode(airportCode)
            .setDestinationCode(airportCode)
            .build()
        // Only the first call fills the departure. Every later call, including those made after
        // the server lookup, replaces the destination.
        if (departure == null) {
            departure = params
        } else {
            destination = params
        }
    }

    /**
     * This is stricter than isValid because it also needs the destination, the time and travelers.
     * So isValid can pass while buildRequest still returns null.
     */
    fun areParamsValid(): Boolean {
        return departure != null &&
                destination != null &&
                departureDate != null &&
                departureTime != null && travelers != null
    }

    fun buildRequest(): StreamingGroundTransportationSearchRequest? {
        return if (areParamsValid())
            StreamingGroundTransportationSearchRequest(
                departure!!,
                destination!!,
                departureDate!!,
                departureTime!!,
                travelers!!
            )
        else null
    }

    fun complementParsingWithDataFromTheServer(): Completable {
        return when {
            // A hotel id wins when both a hotel id and an airport code were parsed. The fields are
            // written on the computation scheduler.
            hotelId != null -> {
                val schedulersProvider = get<SchedulerProvider>(SchedulerProvider::class.java)
                val stayOverviewApi = get<StayOverviewApi>(StayOverviewApi::class.java)
                stayOverviewApi.getStayOverview(hotelId!!)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.computation())
                    .doOnSuccess { (stayName, localizedCityName) ->
                        displayName = stayName
                        searchFormPrimary = stayName
                        searchFormSecondary = localizedCityName
                        // Rebuilds params from the server data, as the airport branch does.
                        setLocation()
                    }
                    .onErrorComplete()
                    .ignoreElement()
            }
            airportCode != null -> {
                val schedulersProvider = get<SchedulerProvider>(SchedulerProvider::class.java)
                val airportApi = get<AirportApi>(AirportApi::class.java)
                airportApi.getAirportDetails(airportCode!!)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.computation())
                    .doOnSuccess { (airportCode, localizedCityOnly, localizedCityName) ->
                        displayName = localizedCityName
                        searchFormPrimary = airportCode
                        searchFormSecondary = localizedCityOnly
                        this.airportCode = airportCode
                        setLocation()
                    }
                    .onErrorComplete()
                    .ignoreElement()
            }
            else -> {
                // With neither code there is nothing to look up, so this completes at once.
                Completable.complete()
            }
        }
    }

    fun isValid(): Boolean {
        return departureDate != null && (airportCode != null || hotelId != null)
                && searchFormPrimary != null && displayName != null
    }

    fun validate(context: Context): String? {
        return when {
            // A date in the past, or more than one year ahead, gives a localized message; null
            // means the date is acceptable.
            departureDate?.isBefore(LocalDate.now()) == true ->
                context.getString(R.string.ERROR_MSG_DEPARTURE_DATE_IN_PAST)
            departureDate?.isAfter(LocalDate.now().plusYears(1)) == true ->
                context.getString(R.string.ERROR_MSG_DEPARTURE_DATE_TOO_FAR)
            else -> null
        }
    }
}
