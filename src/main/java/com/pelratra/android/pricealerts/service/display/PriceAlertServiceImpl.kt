/*
 * Turns stored price alerts into text for display and into flight or hotel search requests, and
 * finds which stored alert, if any, matches a search the user is running. Each public method
 * branches on the runtime type of the alert's details: hotels exact dates, flights exact dates,
 * flights lowest fares or flights top cities. For any type it does not handle, it returns null or
 * an empty string. Labels come from Android string resources through the application context, and
 * prices go through the injected price formatter. A feature flag in the injected app config
 * decides whether students count as adults when an alert is compared with a flight search.
 */
package com.pelratra.android.pricealerts.service.display

import android.content.Context
import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.deeplink.FlightSearchFilters
import com.pelratra.android.deeplink.HotelFilterBuilder
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertRegion
import com.pelratra.android.pricealerts.model.PriceAlertTimeFrame
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.trips.models.details.events.EventDetails
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The constructor supplies the context used for every resource lookup, the price formatter and a
 * LocalizedStrings instance. The long location format uses that instance for the "name (code)"
 * parts and the Koin-injected one below for the joined origin–destination string.
 */
internal class PriceAlertServiceImpl(private val applicationContext: Context, private val priceFormatter: PriceFormatter, private val i18NUtils: LocalizedStrings) : PriceAlertsAppUtils, KoinComponent {

    /**
     * Koin resolves this lazily on first access. All three location formatters use it to build the
     * hyphenated origin–destination text.
     */
    private val i18nUtils: LocalizedStrings by inject<LocalizedStrings>()
    /**
     * Lazily injected as well. It is read only when adult and student counts are compared, to
     * check the students-as-adults flag.
     */
    private val appConfig: ExtendedAppConfig by inject<ExtendedAppConfig>()

    /**
     * Builds the search legs for an exact-dates alert. The outbound leg runs origin to destination
     * on the departure date. A round trip adds an inbound leg with the two airports swapped and
     * the return date. Each airport's search-form primary text is its code and its secondary text
     * is its city.
     */
    private fun createExactDatesFlightRequestLegs(priceAlertDetails: FlightsExactDatesPriceAlertDetails): List<StreamingFlightSearchRequestLeg> {
        val originAirportParams = FlightSearchAirportParams.Builder()
                .setDisplayName(priceAlertDetails.originAirportCity)
                .setSearchFormPrimary(priceAlertDetails.originAirportCode)
                .setSearchFormSecondary(priceAlertDetails.originAirportCity)
                .setAirportCode(priceAlertDetails.originAirportCode)
                .build()
        val destinationAirportParams = FlightSearchAirportParams.Builder()
                .setDisplayName(priceAlertDetails.destinationAirportCity)
                .setSearchFormPrimary(priceAlertDetails.destinationAirportCode)
                .setSearchFormSecondary(priceAlertDetails.destinationAirportCity)
                .setAirportCode(priceAlertDetails.destinationAirportCode)
                .build()

        // The alert stores its flexible-date choice as a key, which is converted back to the date
        // picker option. This keeps the rebuilt search on the same flexible window as the alert.
        val departureFlexDateOption = DatePickerFlexibleDateOption.fromFlexDateKey(priceAlertDetails.departureFlexDate)
        val outboundLeg = StreamingFlightSearchRequestLeg(originAirportParams, destinationAirportParams, priceAlertDetails.departureDate, departureFlexDateOption)

        // For one-way alerts the return date and return flex key are not read at all, so a one-way
        // alert produces exactly one leg.
        return if (priceAlertDetails.oneWay) {
            listOf(outboundLeg)
        } else {
            val returnFlexDateOption = DatePickerFlexibleDateOption.fromFlexDateKey(priceAlertDetails.returnFlexDate)
            val inboundLeg = StreamingFlightSearchRequestLeg(destinationAirportParams, originAirportParams, priceAlertDetails.returnDate, returnFlexDateOption)
            listOf(outboundLeg, inboundLeg)
        }
    }

    /**
     * Passenger mix and cabin class come from the alert details, and a missing cabin class is
     * passed on as null. nonstopOnly becomes a max-stops filter of 0; otherwise the stops filter
     * is left unset (null) rather than 0. The alert's price limit becomes the max-price filter,
     * and the filter set is handed over in its toString form.
     */
    private fun createFlightExactDatesSearchRequest(priceAlertDetails: FlightsExactDatesPriceAlertDetails, priceLimit: Int?): StreamingFlightSearchRequest {
        val legs = createExactDatesFlightRequestLegs(priceAlertDetails)
        val filters = FlightSearchFilters().setMaxNumStops(if (priceAlertDetails.nonstopOnly) 0 else null).setMaxPrice(priceLimit)
        return StreamingFlightSearchRequest(
                PtcParams(priceAlertDetails),
                priceAlertDetails.cabinClass?.flightPriceClass,
                legs,
                filters.toString(),
                SearchPageType.FRONT_DOOR
        )
    }

    /**
     * Lowest-fare alerts carry no passenger or cabin data, so the request is fixed to one adult in
     * economy. It is a round trip on the exact departure and return dates of the fare the caller
     * picked. The two airports come from the alert itself.
     */
    private fun createFlightLowestFaresSearchRequest(priceAlertDetails: FlightsLowestFaresPriceAlertDetails, fare: FlightsLowestFaresPriceAlertDetails.Fare,
                                                     priceLimit: Int?): StreamingFlightSearchRequest {
        val originAirportParams = FlightSearchAirportParams.Builder()
                .setDisplayName(priceAlertDetails.originAirportCity)
                .setSearchFormPrimary(priceAlertDetails.originAirportCode)
                .setSearchFormSecondary(priceAlertDetails.originAirportCity)
                .setAirportCode(priceAlertDetails.originAirportCode)
                .build()
        val destinationAirportParams = FlightSearchAirportParams.Builder()
                .setDisplayName(priceAlertDetails.destinationAirportCity)
                .setSearchFormPrimary(priceAlertDetails.destinationAirportCode)
                .setSearchFormSecondary(priceAlertDetails.destinationAirportCity)
                .setAirportCode(priceAlertDetails.destinationAirportCode)
                .build()

        // EXACT is used for both legs because a fare is tied to specific dates, so no flexible
        // window is applied.
        val dateOption = DatePickerFlexibleDateOption.EXACT
        val legs = listOf(
                StreamingFlightSearchRequestLeg(originAirportParams, destinationAirportParams, fare.departureDate, dateOption),
                StreamingFlightSearchRequestLeg(destinationAirportParams, originAirportParams, fare.returnDate, dateOption))
        val filters = FlightSearchFilters().setMaxNumStops(if (priceAlertDetails.nonstopOnly) 0 else null).setMaxPrice(priceLimit)
        return StreamingFlightSearchRequest(
                PtcParams.singleAdult(),
                CabinClass.ECONOMY,
                legs,
                filters.toString(),
                SearchPageType.FRONT_DOOR
        )
    }

    /**
     * Works like the lowest-fares builder, except that the destination airport comes from the
     * chosen fare and not from the alert. The alert names only a region, and each fare points to
     * one city in it.
     */
    private fun createFlightTopCitiesSearchRequest(priceAlertDetails: FlightsTopCitiesPriceAlertDetails, fare: FlightsTopCitiesPriceAlertDetails.Fare,
                                                   priceLimit: Int?): StreamingFlightSearchRequest {
        val originAirportParams = FlightSearchAirportParams.Builder()
                .setDisplayName(priceAlertDetails.originAirportCity)
                .setSearchFormPrimary(priceAlertDetails.originAirportCode)
                .setSearchFormSecondary(priceAlertDetails.originAirportCity)
                .setAirportCode(priceAlertDetails.originAirportCode)
                .build()
        val destinationAirportParams = FlightSearchAirportParams.Builder()
                .setDisplayName(fare.destinationAirportCity)
                .setSearchFormPrimary(fare.destinationAirportCode)
                .setSearchFormSecondary(fare.destinationAirportCity)
                .setAirportCode(fare.destinationAirportCode)
                .build()

        val dateOption = DatePickerFlexibleDateOption.EXACT
        val legs = listOf(
                StreamingFlightSearchRequestLeg(originAirportParams, destinationAirportParams, fare.departureDate, dateOption),
                StreamingFlightSearchRequestLeg(destinationAirportParams, originAirportParams, fare.returnDate, dateOption))

        val filters = FlightSearchFilters().setMaxNumStops(if (priceAlertDetails.nonstopOnly) 0 else null).setMaxPrice(priceLimit)
        return StreamingFlightSearchRequest(
                PtcParams.singleAdult(),
                CabinClass.ECONOMY,
                legs,
                filters.toString(),
                SearchPageType.FRONT_DOOR
        )
    }

    /**
     * Null and negative prices both become an empty string, because null is mapped to -1 first.
     * For example, null gives "", -5 gives "" and 0 is formatted normally. With no currency code,
     * the formatter's overload without a currency is used.
     */
    private fun formatPrice(price: Int?, currencyCode: String?): String {
        val priceNonNull = price ?: -1
        return if (priceNonNull < 0) "" else currencyCode?.let { priceFormatter.formatPriceRounded(priceNonNull, it) } ?: priceFormatter.formatPriceRounded(priceNonNull)
    }

    /**
     * With the students-as-adults flag on, only the combined adult-plus-student totals must be
     * equal. For example, a search with 1 adult and 1 student matches an alert for 2 adults and 0
     * students (2 == 2). With the flag off, the same pair fails because 1 != 2.
     */
    private fun isAdultCountAndStudentCountMatching(ptcParams: PtcParams, priceAlertDetails: FlightsExactDatesPriceAlertDetails): Boolean {
        return if (appConfig.Feature_Alerts_Students_As_Adults()) {
            ptcParams.adultsPlusStudentsCount == priceAlertDetails.adultsPlusStudentsCount
        } else ptcParams.adultsCount == priceAlertDetails.adultCount && ptcParams.studentsCount == priceAlertDetails.studentCount
    }

    /**
     * The when is exhaustive over the cabin-class enum, so each class maps to exactly one label
     * resource and nothing returns null.
     */
    override fun toHumanString(cabinClass: PriceAlertCabinClass): String {
        @StringRes val stringResourceId: Int
        stringResourceId = when (cabinClass) {
            PriceAlertCabinClass.ECONOMY -> R.string.FLIGHTS_ECONOMY_CLASS_LABEL
            PriceAlertCabinClass.PREMIUM_ECONOMY -> R.string.FLIGHTS_PREMIUM_CLASS_LABEL
            PriceAlertCabinClass.BUSINESS -> R.string.FLIGHTS_BUSINESS_CLASS_LABEL
            PriceAlertCabinClass.FIRST -> R.string.FLIGHTS_FIRST_CLASS_LABEL
        }

        return applicationContext.getString(stringResourceId)
    }

    /**
     * A trip event without an alert id never matches. Otherwise the lookup is delegated to the
     * id-based search over the given list.
     */
    override fun getAlertFor(eventDetails: EventDetails, priceAlerts: List<PriceAlert>): PriceAlert? {
        val alertId = eventDetails.alertId
        return if (alertId == null) null else getMatchingAlert(priceAlerts, alertId)
    }

    /**
     * A null list gives null. If several alerts share the id, the first one in list order is
     * returned.
     */
    override fun getMatchingAlert(priceAlerts: List<PriceAlert>?, alertId: String): PriceAlert? {
        if (priceAlerts != null) {
            for (priceAlert in priceAlerts) {
                if (priceAlert.id == alertId) {
                    return priceAlert
                }
            }
        }
        return null
    }

    /**
     * Strips every non-digit and parses what is left, so "$1,250" gives 1250. A string with no
     * digits, a value of 0, or a digit run too long for Int (toIntOrNull returns null) all give
     * null, meaning no usable maximum.
     */
    override fun generateMaximumPriceValue(maximumPriceString: String): Int? {
        val pricePart = maximumPriceString.replace(EXCLUDE_NON_DIGITS_PATTERN, "")
        val priceValue = pricePart.toIntOrNull()
        return if (priceValue != null && priceValue > 0) priceValue else null
    }

    /**
     * Only 1 to 5 map to specific star labels. Both 0 and null mean any rating. Any other value,
     * such as 6 or -1, returns null.
     */
    override fun minimumStarRatingToHumanString(minimumStarRating: Int?): String? {
        return when (minimumStarRating) {
            1 -> applicationContext.getString(R.string.PRICE_ALERTS_ONE_STAR)
            2 -> applicationContext.getString(R.string.PRICE_ALERTS_TWO_STARS)
            3 -> applicationContext.getString(R.string.PRICE_ALERTS_THREE_STARS)
            4 -> applicationContext.getString(R.string.PRICE_ALERTS_FOUR_STARS)
            5 -> applicationContext.getString(R.string.PRICE_ALERTS_FIVE_STARS)
            0, null -> applicationContext.getString(R.string.PRICE_ALERTS_ANY_STARS)
            else -> null
        }
    }

    /**
     * ANYTIME and UPCOMING_WEEKENDS have fixed labels. Any other time frame must carry a
     * months-ahead offset, or null is returned. The month is counted from the device's current
     * month with its system clock, so the same alert shows a different label in a later month.
     */
    override fun toHumanString(timeFrame: PriceAlertTimeFrame): String? {
        return if (timeFrame == PriceAlertTimeFrame.ANYTIME) {
            applicationContext.getString(R.string.ANYTIME)
        } else if (timeFrame == PriceAlertTimeFrame.UPCOMING_WEEKENDS) {
            applicationContext.getString(R.string.UPCOMING_WEEKENDS)
        } else if (timeFrame.monthsInFuture == null) {
            null
        } else {
            // The date pattern is itself a localized string resource, so month and year order and
            // spelling follow the app language.
            val pattern = applicationContext.getString(R.string.MONTH_YEAR)
            val formatter = DateTimeFormatter.ofPattern(pattern)
            // plusMonths rolls over the year. For example, from month 11 an offset of 3 lands on
            // month 2 of the following year.
            YearMonth.now().plusMonths(timeFrame.monthsInFuture!!.toLong()).format(formatter)
        }
    }

    /**
     * The when is exhaustive over every region value, so each region has a label and nothing
     * returns null.
     */
    override fun toHumanString(destination: PriceAlertRegion): String {
        @StringRes val stringResourceId: Int
        stringResourceId = when (destination) {
            PriceAlertRegion.WORLD_CITIES -> R.string.FAREALERT_REGION_WORLD_CITIES
            PriceAlertRegion.UNITED_STATES -> R.string.FAREALERT_REGION_UNITED_STATES
            PriceAlertRegion.EUROPE -> R.string.FAREALERT_REGION_EUROPE
            PriceAlertRegion.CARIBBEAN -> R.string.FAREALERT_REGION_CARIBBEAN
            PriceAlertRegion.MEXICO_CENTRAL_AMERICA -> R.string.FAREALERT_REGION_MEXICO
            PriceAlertRegion.SOUTH_AMERICA -> R.string.FAREALERT_REGION_SOUTH_AMERICA
            PriceAlertRegion.ASIA -> R.string.FAREALERT_REGION_ASIA
            PriceAlertRegion.AFRICA -> R.string.FAREALERT_REGION_AFRICA
            PriceAlertRegion.AUSTRALIA_OCEANIA -> R.string.FAREALERT_REGION_AUSTRAILA_OCEANIA
            PriceAlertRegion.CANADA -> R.string.FAREALERT_REGION_CANADA
            PriceAlertRegion.MIDDLE_EAST -> R.string.FAREALERT_REGION_MIDDLE_EAST
        }

        return applicationContext.getString(stringResourceId)
    }

    /**
     * Only the alert's time-frame key is needed, and the private formatter below does the work.
     */
    override fun formatTimeFrameForDeparture(priceAlertDetails: FlightsLowestFaresPriceAlertDetails, priceAlertType: PriceAlertType): String {
        return formatTimeFrameForDeparture(priceAlertDetails.timeFrameKey, priceAlertType)
    }

    /**
     * The return window for lowest-fare alerts is shown as "anytime" whatever the details or alert
     * type.
     */
    override fun formatTimeFrameForReturn(priceAlertDetails: FlightsLowestFaresPriceAlertDetails, @Suppress("UNUSED_PARAMETER") priceAlertType: PriceAlertType): String {
        return applicationContext.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)
    }

    override fun formatTimeFrameForDeparture(priceAlertDetails: FlightsTopCitiesPriceAlertDetails, priceAlertType: PriceAlertType): String {
        return formatTimeFrameForDeparture(priceAlertDetails.timeFrameKey, priceAlertType)
    }

    /**
     * Chooses the departure label from the alert type and not from the details. Anytime and
     * weekend types get fixed strings. Monthly types parse the key with the yyyyMM parser, a
     * four-digit year then a two-digit month, and show it as a short month and year. Every other
     * type, and a monthly type with a null key, returns "".
     */
    private fun formatTimeFrameForDeparture(timeFrameKey: String?, priceAlertType: PriceAlertType): String {
        var timeFrame = ""
        when (priceAlertType) {
            PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME, PriceAlertType.FLIGHTS_ANY_TIME -> {
                timeFrame = applicationContext.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)
            }
            PriceAlertType.FLIGHTS_UPCOMING_WEEKEND, PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND -> {
                timeFrame = applicationContext.getString(R.string.UPCOMING_WEEKENDS_DEPARTURE)
            }
            PriceAlertType.FLIGHTS_MONTHLY, PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY -> {
                if (timeFrameKey != null) {
                    // YearMonth.parse throws DateTimeParseException if the key does not fit the
                    // six-digit year-month layout, and this method does not catch it.
                    val yearMonth = YearMonth.parse(timeFrameKey, TIME_FRAME_PARSER)
                    val format = applicationContext.getString(R.string.SHORT_MONTH_YEAR)
                    timeFrame = yearMonth.format(DateTimeFormatter.ofPattern(format))
                }
            }
            else -> {
            }
        }
        return timeFrame
    }

    /**
     * As with lowest fares, the return window for top-cities alerts is always shown as "anytime".
     */
    override fun formatTimeFrameForReturn(priceAlertDetails: FlightsTopCitiesPriceAlertDetails, @Suppress("UNUSED_PARAMETER") priceAlertType: PriceAlertType): String {
        return applicationContext.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME)
    }

    /**
     * Medium form. For hotels it shows the hotel name if one is set, else the localized location
     * name. For flights it joins the full origin and destination city strings. For top cities it
     * joins the origin city with the region label. Unhandled detail types return null.
     */
    override fun formatLocationForDisplayMedium(priceAlert: PriceAlert): String? {
        val priceAlertDetails = priceAlert.details
        var location: String? = null
        if (priceAlertDetails is HotelsExactDatesPriceAlertDetails) {
            location = if (priceAlertDetails.hotelName == null) priceAlertDetails.localizedLocationName else priceAlertDetails.hotelName
        } else if (priceAlertDetails is FlightsExactDatesPriceAlertDetails) {
            val originAirport = priceAlertDetails.originAirportCity
            val destinationAirport = priceAlertDetails.destinationAirportCity
            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destinationAirport)
        } else if (priceAlertDetails is FlightsLowestFaresPriceAlertDetails) {
            val originAirport = priceAlertDetails.originAirportCity
            val destinationAirport = priceAlertDetails.destinationAirportCity
            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destinationAirport)
        } else if (priceAlertDetails is FlightsTopCitiesPriceAlertDetails) {
            val originAirport = priceAlertDetails.originAirportCity

            // Starts as "" so that a top-cities alert with no region still gives a string, with an
            // empty destination side.
            var destination: String? = ""
            val destinationRegion = priceAlertDetails.destination
            if (destinationRegion != null) {
                destination = toHumanString(destinationRegion)
            }
            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destination)
        }
        return location
    }

    /**
     * Short form. It uses the same rules as the medium form, but flight alerts show airport codes
     * instead of city names. Hotel and top-cities destinations are unchanged.
     */
    override fun formatLocationForDisplayShort(priceAlert: PriceAlert): String? {
        val priceAlertDetails = priceAlert.details
        var location: String? = null
        if (priceAlertDetails is HotelsExactDatesPriceAlertDetails) {
            location = if (priceAlertDetails.hotelName == null) priceAlertDetails.localizedLocationName else priceAlertDetails.hotelName
        } else if (priceAlertDetails is FlightsExactDatesPriceAlertDetails) {
            val originAirport = priceAlertDetails.originAirportCode
            val destinationAirport = priceAlertDetails.destinationAirportCode
            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destinationAirport)
        } else if (priceAlertDetails is FlightsLowestFaresPriceAlertDetails) {
            val originAirport = priceAlertDetails.originAirportCode
            val destinationAirport = priceAlertDetails.destinationAirportCode

            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destinationAirport)
        } else if (priceAlertDetails is FlightsTopCitiesPriceAlertDetails) {
            val originAirport = priceAlertDetails.originAirportCode

            var destination: String? = ""
            val destinationRegion = priceAlertDetails.destination
            if (destinationRegion != null) {
                destination = toHumanString(destinationRegion)
            }

            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destination)
        }
        return location
    }

    /**
     * Long form. Each flight airport is shown as city-only name plus code in parentheses, and then
     * both sides are joined with the same hyphenated template. Hotels and region destinations use
     * the same text as the shorter forms.
     */
    override fun formatLocationForDisplayLong(priceAlert: PriceAlert): String? {
        val priceAlertDetails = priceAlert.details
        var location: String? = null
        if (priceAlertDetails is HotelsExactDatesPriceAlertDetails) {
            location = if (priceAlertDetails.hotelName == null) priceAlertDetails.localizedLocationName else priceAlertDetails.hotelName
        } else if (priceAlertDetails is FlightsExactDatesPriceAlertDetails) {
            val originAirport = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, priceAlertDetails.originAirportCityOnly, priceAlertDetails.originAirportCode)
            val destinationAirport = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, priceAlertDetails.destinationAirportCityOnly, priceAlertDetails.destinationAirportCode)

            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destinationAirport)
        } else if (priceAlertDetails is FlightsLowestFaresPriceAlertDetails) {
            val originAirport = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, priceAlertDetails.originAirportCityOnly, priceAlertDetails.originAirportCode)
            val destinationAirport = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, priceAlertDetails.destinationAirportCityOnly, priceAlertDetails.destinationAirportCode)

            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destinationAirport)
        } else if (priceAlertDetails is FlightsTopCitiesPriceAlertDetails) {
            val originAirport = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, priceAlertDetails.originAirportCityOnly, priceAlertDetails.originAirportCode)

            var destination: String? = ""
            val destinationRegion = priceAlertDetails.destination
            if (destinationRegion != null) {
                destination = toHumanString(destinationRegion)
            }

            location = i18nUtils.getString(R.string.PRICE_ALERTS_ORIGIN_DESTINATION_HYPHENATED, originAirport, destination)
        }
        return location
    }

    /**
     * Passed through formatPrice, so a missing or negative best price shows as an empty string.
     */
    override fun formatBestPriceForDisplay(priceAlert: PriceAlert): String {
        return formatPrice(priceAlert.bestPrice, priceAlert.currencyCode)
    }

    /**
     * Same formatting rules as the best price, applied to the user's price limit.
     */
    override fun formatPriceLimitForDisplay(priceAlert: PriceAlert): String {
        val priceLimit = priceAlert.priceLimit
        return formatPrice(priceLimit, priceAlert.currencyCode)
    }

    /**
     * Shows only the size of the change and not its direction. For example, a best price of 180
     * against a previous 200 gives |−20| = 20, formatted in the alert's currency. If either price
     * is missing, the result is "".
     */
    override fun formatAbsolutePriceChangeForDisplay(priceAlert: PriceAlert): String {
        val currentPrice = priceAlert.bestPrice
        val previousPrice = priceAlert.previousPrice
        return if (currentPrice == null || previousPrice == null) {
            ""
        } else formatPrice(Math.abs(currentPrice - previousPrice), priceAlert.currencyCode)
    }

    /**
     * Returns the first alert, in list order, that passes isAlertMatchingFlightRequest. A null
     * list or no match gives null.
     */
    override fun getMatchingAlert(priceAlerts: List<PriceAlert>?, flightSearchRequest: StreamingFlightSearchRequest): PriceAlert? {
        if (priceAlerts != null) {
            for (priceAlert in priceAlerts) {
                if (isAlertMatchingFlightRequest(priceAlert, flightSearchRequest)) {
                    return priceAlert
                }
            }
        }
        return null
    }

    /**
     * Returns the first alert that passes isAlertMatchingHotelRequest, with the same null and
     * ordering rules as the flight version.
     */
    override fun getMatchingAlert(priceAlerts: List<PriceAlert>?, hotelSearchRequest: StaysSearchRequest): PriceAlert? {
        if (priceAlerts != null) {
            for (priceAlert in priceAlerts) {
                if (isAlertMatchingHotelRequest(priceAlert, hotelSearchRequest)) {
                    return priceAlert
                }
            }
        }
        return null
    }

    /**
     * Only exact-dates flight alerts can be rebuilt without extra input. Any other detail type,
     * including hotels, returns null.
     */
    override fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert): StreamingFlightSearchRequest? {
        val priceAlertDetails = priceAlert.details
        return if (priceAlertDetails is FlightsExactDatesPriceAlertDetails) {
            createFlightExactDatesSearchRequest(priceAlertDetails, priceAlert.priceLimit)
        } else null
    }

    /**
     * The caller picks which fare to search. Null is returned if the alert is not a lowest-fares
     * alert, because the fare's dates only make sense against those details.
     */
    override fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert, fare: FlightsLowestFaresPriceAlertDetails.Fare): StreamingFlightSearchRequest? {
        val priceAlertDetails = priceAlert.details
        return if (priceAlertDetails is FlightsLowestFaresPriceAlertDetails) {
            createFlightLowestFaresSearchRequest(priceAlertDetails, fare, priceAlert.priceLimit)
        } else null
    }

    /**
     * Same rule for top-cities alerts. The chosen fare also supplies the destination city.
     */
    override fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert, fare: FlightsTopCitiesPriceAlertDetails.Fare): StreamingFlightSearchRequest? {
        val priceAlertDetails = priceAlert.details
        return if (priceAlertDetails is FlightsTopCitiesPriceAlertDetails) {
            createFlightTopCitiesSearchRequest(priceAlertDetails, fare, priceAlert.priceLimit)
        } else null
    }

    /**
     * Rebuilds a stay search from a hotel exact-dates alert. A non-empty cityId makes it a CITY
     * search keyed by the city. Otherwise it is a STAY search keyed by hotelId, which must then be
     * non-null. Check-in and check-out dates, room count and guest count must all be set, since
     * each is read with !! and a null throws NullPointerException.
     */
    override fun createHotelSearchRequestIfPossible(priceAlert: PriceAlert): StaysSearchRequest? {
        val priceAlertDetails = priceAlert.details
        return if (priceAlertDetails is HotelsExactDatesPriceAlertDetails) {
            val localizedNameToUse = (if (priceAlertDetails.hotelName == null) priceAlertDetails.localizedLocationName else priceAlertDetails.hotelName) ?: ""
            // The hotel name wins over the location name for display, with "" when both are null.
            // The location name is also passed separately, but only when a hotel name is set.
            val location = StaysSearchRequestLocation(
                    localizedNameToUse,
                    null,
                    localizedNameToUse,
                    if (priceAlertDetails.hotelName != null) priceAlertDetails.localizedLocationName else null,
                    null,
                    null,
                    null,
                    null,
                    if (!priceAlertDetails.cityId.isNullOrEmpty()) SearchLocationType.CITY else SearchLocationType.STAY,
                    StaysSearchRequestLocationIDSimple((if (!priceAlertDetails.cityId.isNullOrEmpty()) priceAlertDetails.cityId else priceAlertDetails.hotelId)!!),
                    priceAlertDetails.cityId)

            // The alert's star setting and price limit become hotel filters. They are serialized
            // by transformToString for the request.
            val filters = HotelFilterBuilder().setHotelStars(priceAlertDetails.stars).setPriceLimit(priceAlert.priceLimit)
            // The guest mix is rebuilt from rooms and guests only. The third value is 0 and the
            // list is empty, since the alert stores nothing else for it.
            UIStaysSearchRequest(
                    HotelsDatesData(priceAlertDetails.checkInDate!!, priceAlertDetails.checkOutDate!!),
                    location,
                    HotelsPTCData(priceAlertDetails.roomCount!!, priceAlertDetails.guestCount!!, 0, emptyList()),
                    filters.transformToString(),
                    priceAlertDetails.hotelId,
                    HotelListingSource.USER,
                    SearchPageType.FRONT_DOOR
            )
        } else null
    }

    /**
     * A flight search matches only an exact-dates alert whose frequency is not ON_PRICE_DROP.
     * Airports, departure date, passenger counts and both flexible-date ids must all be equal. The
     * return date is compared only for round-trip alerts. Cabin class, stops and price limit are
     * not compared, so alerts that differ only in these all match the same search.
     */
    override fun isAlertMatchingFlightRequest(priceAlert: PriceAlert, flightSearchRequest: StreamingFlightSearchRequest): Boolean {
        val alertDetails = priceAlert.details
        val priceAlertType = priceAlert.type
        return (priceAlertType == PriceAlertType.FLIGHTS_EXACT_DATES
                && priceAlert.frequency != PriceAlertFrequency.ON_PRICE_DROP
                && alertDetails is FlightsExactDatesPriceAlertDetails
                && alertDetails.originAirportCode == flightSearchRequest.origin.getAirportCode()
                && alertDetails.destinationAirportCode == flightSearchRequest.destination.getAirportCode()
                && alertDetails.departureDate == flightSearchRequest.departureDate
                && (alertDetails.oneWay || alertDetails.returnDate == flightSearchRequest.returnDate)
                && isAdultCountAndStudentCountMatching(flightSearchRequest.ptcParams, alertDetails)
                && flightSearchRequest.ptcParams.youthsCount == alertDetails.youthCount
                && flightSearchRequest.ptcParams.childrenCount == alertDetails.childCount
                && flightSearchRequest.ptcParams.seatInfantsCount == alertDetails.seatInfantCount
                && flightSearchRequest.ptcParams.lapInfantsCount == alertDetails.lapInfantCount
                && flightSearchRequest.departureFlexPriceAlertId == alertDetails.departureFlexDate
                && flightSearchRequest.returnFlexPriceAlertId == alertDetails.returnFlexDate)
    }

    /**
     * A hotel search matches only a hotel exact-dates alert whose frequency is not ON_PRICE_DROP.
     * Dates, room count and guest count must all be equal. The hotel must also match one of two
     * ways: the search is a STAY search whose location id equals the alert's hotelId, or the
     * search's pinned result equals that hotelId. For STAY searches, the cast assumes a
     * StaysSearchRequestLocationIDSimple id and throws ClassCastException for any other id type.
     */
    override fun isAlertMatchingHotelRequest(priceAlert: PriceAlert, hotelSearchRequest: StaysSearchRequest): Boolean {
        val alertDetails = priceAlert.details
        val priceAlertType = priceAlert.type
        return (priceAlertType == PriceAlertType.HOTELS_EXACT_DATES
                && priceAlert.frequency != PriceAlertFrequency.ON_PRICE_DROP
                && alertDetails is HotelsExactDatesPriceAlertDetails
                && hotelSearchRequest.dates.checkIn == alertDetails.checkInDate
                && hotelSearchRequest.dates.checkOut == alertDetails.checkOutDate
                && hotelSearchRequest.ptc.roomCount == alertDetails.roomCount
                && hotelSearchRequest.ptc.guestCount == alertDetails.guestCount
                && ((hotelSearchRequest.location.locationType == SearchLocationType.STAY
                && (hotelSearchRequest.location.locationID as StaysSearchRequestLocationIDSimple).id == alertDetails.hotelId)
                || hotelSearchRequest.pinnedResultId == alertDetails.hotelId))
    }

    companion object {
        /**
         * Matches any single character outside 0–9. generateMaximumPriceValue removes every match,
         * so separators and currency symbols disappear.
         */
        private val EXCLUDE_NON_DIGITS_PATTERN = Regex("[^0-9]")
        /**
         * Parses monthly time-frame keys laid out as a four-digit year directly followed by a
         * two-digit month, with no separator.
         */
        private val TIME_FRAME_PARSER = DateTimeFormatter.ofPattern("yyyyMM")
    }

}
