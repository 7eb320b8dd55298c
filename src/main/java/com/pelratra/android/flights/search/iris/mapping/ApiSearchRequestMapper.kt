/*
 * Builds the poll request sent to the Iris API from a search query the app holds.
 * mapToSearchRequest fills each request field and hands the conversions to private extension
 * functions: enums become the API's wire strings, legs become request legs with their endpoints
 * mapped by toSearchLocation, and passenger counts become a list of type codes. Filter categories
 * go through a companion lookup table that mirrors the reverse table in CompositeFilterMapper.
 * Application settings decide whether the display-message, badge and modal-dialog fields are sent
 * or left null. A sort order or filter category with no wire form makes the call throw instead of
 * returning a partial request.
 */
package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.iris.CabinClass
import com.pelratra.android.core.iris.IrisFlightSearchRequestLeg
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.AIRPORTS_VERSION
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.COVID_BADGE
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.DISPLAY_MESSAGES_VERSION
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_AIRLINES
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_AIRPORTS
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_ARRIVAL
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_CABIN_CLASS
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_DEPARTURE
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_EQUIPMENT
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_FLEX_DATES
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_LAYOVER
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_LEG_LENGTH
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_PRICE
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_QUALITY
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_SITES
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_STOPS
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_STOPS_PER_LEG
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.FILTER_TYPE_TRANSPORT_TYPES
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.INLINE_AD_VERSION
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SEARCH_MODAL_DIALOGS_VERSION
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_DURATION
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_EARLIEST
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_PRICE
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_VALUE
import com.pelratra.android.poll.request.PollRequest
import com.pelratra.android.poll.request.PollRequest.FilterParameters
import com.pelratra.android.poll.request.PollRequest.ModalDialogParameters
import com.pelratra.android.flights.filter.model.DateFlexibility
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.flights.filter.model.FilterCategory.*
import com.pelratra.android.flights.filter.model.PassengerTypeClassParameters as PassengerCounts
import com.pelratra.android.flights.filter.model.PriceMode
import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flights.filter.model.SortOrder
import e.c.mapping.mappingError

/**
 * Maps a [SearchQuery] to a [PollRequest].
 */
internal class ApiSearchRequestMapper(private val applicationSettings: AppConfig) : SearchRequestMapper {

    /**
     * Arguments are positional, so they must stay in PollRequest's constructor order. An empty
     * searchId is sent as null. Filter categories and sort orders are mapped and then turned into
     * sets, so duplicates collapse, and a single unmappable entry (an ARRIVAL sort, or a category
     * missing from filterMapping) throws so that no request is built. The one covid-health setting
     * gates both the badge and the modal-dialog parameters.
     */
    override fun mapToSearchRequest(search: SearchQuery): PollRequest {
        return PollRequest(
            search.searchId.takeIf { it.isNotEmpty() },
            search.priceMode.toApiString(),
            search.legs.map { it.toApiLeg() },
            search.passengerCount.toApiPassengerList(),
            search.cabinClass.toApiString(),
            FilterParameters(
                search.availableFilters.map { it.toApiString() }.toSet(),
                search.serializedFilters,
                bookingOptionFilter = search.bookingOptionFilters,
            ),
            search.paymentMethods,
            search.availableSorting.map { it.toApiString() }.toSet(),
            AIRPORTS_VERSION,
            INLINE_AD_VERSION,
            search.lastRevision,
            search.checkedBagCount,
            search.carryOnBagCount,
            displayMessages = if (applicationSettings.isDisplayMessagesFetchAllowed) DISPLAY_MESSAGES_VERSION else null,
            covidBadge = if (applicationSettings.isFlightCovidHealthEnabled) COVID_BADGE else null,
            modalDialogParams = if (applicationSettings.isFlightCovidHealthEnabled) ModalDialogParameters(SEARCH_MODAL_DIALOGS_VERSION) else null,
        )
    }

    /**
     * The departure date passes through unchanged, both endpoints use the shared location mapping,
     * and the date flexibility becomes its wire string.
     */
    private fun SearchQuery.Leg.toApiLeg(): IrisFlightSearchRequestLeg {
        return IrisFlightSearchRequestLeg(
            origin.toSearchLocation(),
            destination.toSearchLocation(),
            departureDate,
            flexSearchMode.toApiString(),
        )
    }

    private fun PriceMode.toApiString(): String = when (this) {
        PriceMode.PER_PERSON -> "per-person"
        PriceMode.TOTAL -> "total"
    }

    private fun CabinClass.toApiString(): String = when (this) {
        CabinClass.ECONOMY -> "economy"
        CabinClass.PREMIUM_ECONOMY -> "premium-economy"
        CabinClass.BUSINESS -> "business"
        CabinClass.FIRST -> "first"
    }

    /**
     * The when is exhaustive over the enum, so adding a DateFlexibility value stops compilation
     * here until it has a wire string.
     */
    private fun DateFlexibility.toApiString(): String {
        return when (this) {
            DateFlexibility.EXACT -> "exact"
            DateFlexibility.PLUS_ONE -> "plusone"
            DateFlexibility.MINUS_ONE -> "minusone"
            DateFlexibility.PLUS_MINUS_ONE -> "plusminusone"
            DateFlexibility.PLUS_MINUS_TWO -> "plusminustwo"
            DateFlexibility.PLUS_MINUS_THREE -> "plusminusthree"
        }
    }

    /**
     * Emits one code per passenger, grouped by type in a fixed order: adults, students, seniors,
     * youths, children, infants in a seat, then infants in a lap. For 2 adults and 1 lap infant
     * the result is [ADT, ADT, INL]. A zero count adds nothing, and a negative count makes take
     * throw IllegalArgumentException.
     */
    private fun PassengerCounts.toApiPassengerList(): List<String> {
        return (
            generateSequence { "ADT" }.take(adultCount) +
                generateSequence { "STD" }.take(studentCount) +
                generateSequence { "SNR" }.take(seniorCount) +
                generateSequence { "YTH" }.take(youthCount) +
                generateSequence { "CHD" }.take(childCount) +
                generateSequence { "INS" }.take(infantInSeatCount) +
                generateSequence { "INL" }.take(infantInLapCount)
            ).toList()
    }

    /**
     * DEPARTURE is sent as the earliest sort type. ARRIVAL has no wire value and error throws
     * IllegalStateException for it, so ARRIVAL must not appear in availableSorting.
     */
    private fun SortOrder.toApiString(): String = when (this) {
        SortOrder.PRICE -> SORT_TYPE_PRICE
        SortOrder.VALUE -> SORT_TYPE_VALUE
        SortOrder.DURATION -> SORT_TYPE_DURATION
        SortOrder.DEPARTURE -> SORT_TYPE_EARLIEST
        SortOrder.ARRIVAL -> error("Sorting by arrival time is not supported on the server")
    }

    /**
     * Looks the category up in the companion table; a category with no entry ends in mappingError.
     */
    private fun FilterCategory.toApiString(): String =
        filterMapping[this] ?: mappingError("Don't know how to map filter $this")

    companion object {
        // This fixed table is the inverse of the one in CompositeFilterMapper, so a new category
        // must be added to both for requests and responses to agree.
        private val filterMapping: Map<FilterCategory, String> = mapOf(
            AIRLINES to FILTER_TYPE_AIRLINES,
            AIRPORTS to FILTER_TYPE_AIRPORTS,
            ARRIVAL to FILTER_TYPE_ARRIVAL,
            CABIN_CLASS to FILTER_TYPE_CABIN_CLASS,
            DEPARTURE to FILTER_TYPE_DEPARTURE,
            EQUIPMENT to FILTER_TYPE_EQUIPMENT,
            FLEX_DATES to FILTER_TYPE_FLEX_DATES,
            LAYOVER to FILTER_TYPE_LAYOVER,
            LEG_LENGTH to FILTER_TYPE_LEG_LENGTH,
            PRICE to FILTER_TYPE_PRICE,
            QUALITY to FILTER_TYPE_QUALITY,
            SITES to FILTER_TYPE_SITES,
            STOPS to FILTER_TYPE_STOPS,
            STOPS_PER_LEG to FILTER_TYPE_STOPS_PER_LEG,
            TRANSPORT_TYPES to FILTER_TYPE_TRANSPORT_TYPES
        )
    }
}
