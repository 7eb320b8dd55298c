/*
 * Converts an Iris flight poll response into PollResults by resolving the ids and codes in the
 * response against caches that this mapper fills itself. mapToResult first maps filters and
 * sortings. It then caches airlines, airports, segments and result details, builds the search
 * extras, and finally maps legs and results. Each step reads entities cached by an earlier one:
 * segments need airlines and airports, alliances need airlines, legs need airlines, airports and
 * segments, and results need result details and legs. Cache entries survive between mapToResult
 * calls until clearCache runs, so a later poll may refer to entities sent in an earlier one.
 */
package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.filter.mapper.FilterMapper
import com.pelratra.android.filter.mapper.InlineAdsMapper
import com.pelratra.android.flights.filter.model.Airline
import com.pelratra.android.flights.filter.model.Airport
import com.pelratra.android.flights.filter.model.Alliance
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.GenericFlightResult.Leg
import com.pelratra.android.flights.filter.model.GenericFlightResult.Segment
import com.pelratra.android.flights.filter.model.PriceMode
import com.pelratra.android.flights.filter.model.SearchQuery
import com.pelratra.android.flights.filter.model.SearchResultExtras
import com.pelratra.android.flights.filter.model.SearchStatus
import com.pelratra.android.flights.filter.model.SortOrder
import com.pelratra.android.iris.flightpoll.response.IrisFlightPollResponse
import com.pelratra.android.filter.item.PollResults
import e.c.mapping.mappingError
import e.c.mapping.mappingFieldError
import kotlin.math.roundToInt

/**
 * Holds mutable cache state, so results depend on every response mapped since the last clearCache,
 * not only on the current one.
 */
internal class SearchResponseMapper(
    private val filtersMapper: FilterMapper<FilterCategory>,
    private val inlineAdsMapper: InlineAdsMapper<SortOrder>
) : SearchResultMapper {
    /**
     * Keyed by airline code. A later response with the same code replaces the earlier entry, and
     * entries are removed only by clearCache.
     */
    private val airlinesCache = LinkedHashMap<String, Airline>()
    private val airportsCache = LinkedHashMap<String, Airport>()
    private val segmentsCache = LinkedHashMap<String, Segment>()
    private val legsCache = LinkedHashMap<String, Leg>()
    /**
     * Stores the raw response objects keyed by resultId, because toFlight reads their legs, fare
     * flag and disclosures only when it maps each result.
     */
    private val resultDetailsCache = LinkedHashMap<String, IrisFlightPollResponse.ResultDetails>()

    /**
     * After this, any response that refers to an id or code sent only in an earlier poll fails in
     * one of the getXFromCache lookups with mappingError.
     */
    override fun clearCache() {
        airlinesCache.clear()
        airportsCache.clear()
        segmentsCache.clear()
        legsCache.clear()
        resultDetailsCache.clear()
    }

    /**
     * A missing filterMap aborts the whole mapping. The calls below fill the caches and must stay
     * in this order because of the lookups described above.
     */
    override fun mapToResult(response: IrisFlightPollResponse, search: SearchQuery): PollResults {
        val filters = response.filterMap?.let { filtersMapper.mapToFilters(it) }
            ?: mappingFieldError(FIELD_FILTER_DATA)
        val sortings = mapSortings(response.sortMap)
        val airlines = mapAndCacheAirlines(response.airlines)
        val airports = mapAndCacheAirports(response.airports)
        mapAndCacheSegments(response.segments)
        cacheResultDetails(response.resultDetails)
        // The query copy takes a missing searchId as an empty string and records the response
        // revision. Extras are built only after airlines are cached, because alliances resolve
        // their airline codes from that cache.
        val searchResultExtras = createSearchResultExtras(
            response,
            search.copy(
                searchId = response.searchId ?: "",
                priceMode = toPriceMode(response.priceMode, search.priceMode),
                lastRevision = response.revision
            ),
            airports,
            airlines
        )
        // Must run after segments are cached; results must run after this, since they look up leg
        // ids in legsCache.
        val legs = mapAndCacheLegs(response.legs)
        val results = mapResults(response.results)
        val inlineAdsConfiguration = inlineAdsMapper.mapToConfiguration(response.inlineAds)
        val inlineAdsItems = inlineAdsMapper.mapToItems(response.inlineAds)
        val inlineAdsSortMap = inlineAdsMapper.mapToSortMap(response.inlineAdSortMap)
        // A null list gives no messages, and entries whose isNotEmpty is false are dropped before
        // conversion.
        val displayMessages = response.displayMessages
            ?.filter { it.isNotEmpty() }
            ?.map { it.toSearchDisplayMessage() }
            .orEmpty()

        val modalDialogs = response.modalDialogs
        return PollResults(
            filters,
            sortings,
            results,
            legs,
            inlineAdsConfiguration,
            inlineAdsItems,
            inlineAdsSortMap,
            searchResultExtras,
            displayMessages,
            modalDialogs,
        )
    }

    /**
     * One entry without a resultId fails the whole response. When a resultId repeats, the last
     * entry wins.
     */
    private fun cacheResultDetails(resultDetails: List<IrisFlightPollResponse.ResultDetails>?) {
        resultDetails?.forEach {
            val resultId = it.resultId ?: mappingFieldError(FIELD_RESULT_ID)
            resultDetailsCache[resultId] = it
        }
    }

    private fun createSearchResultExtras(
        response: IrisFlightPollResponse,
        updatedSearch: SearchQuery,
        airportList: List<Airport>,
        airlineList: List<Airline>,
    ): SearchResultExtras {
        // Missing shareUrl, alliances and payment methods fall back to empty values, but a missing
        // currency is an error.
        val shareUrl = response.shareUrl.orEmpty()
        val currency = response.currency ?: mappingFieldError(FIELD_CURRENCY)
        val alliances = response.alliances?.map { it.toAlliance() } ?: emptyList()
        val searchStatus = response.status.toSearchStatus()
        // Each fee flag is true only when the meta list contains that exact string. For example,
        // meta ["baggageFeesEnabled"] gives checkedBaggage true and carryOnBaggage false.
        val checkedBaggage = response.meta.isMetaValueSet(META_BAGGAGE_FEES)
        val carryOnBaggage = response.meta.isMetaValueSet(META_CARRY_ON_FEES)

        val feesExpected = response.meta.isMetaValueSet(META_PAYMENT_FEES)
        val paymentProviders = response.paymentMethods ?: emptyList()

        return SearchResultExtras(
            updatedSearch,
            shareUrl,
            currency,
            airportList,
            airlineList,
            alliances,
            searchStatus,
            checkedBaggage,
            carryOnBaggage,
            feesExpected,
            paymentProviders
        )
    }

    /**
     * Each getter fails with mappingError naming the key when nothing was cached for it, rather
     * than returning null.
     */
    private fun getAirlineFromCache(code: String) =
        airlinesCache[code] ?: mappingError("Airline $code was not parsed previously")

    private fun getAirportFromCache(code: String) =
        airportsCache[code] ?: mappingError("Airport $code was not parsed previously")

    private fun getLegFromCache(id: String) =
        legsCache[id] ?: mappingError("Leg $id was not parsed previously")

    private fun getResultDetailsFromCache(id: String) =
        resultDetailsCache[id] ?: mappingError("Result detail $id was not parsed previously")

    private fun getSegmentFromCache(id: String) =
        segmentsCache[id] ?: mappingError("Segment $id was not parsed previously")

    /**
     * A null meta list counts as not set.
     */
    private fun List<String>?.isMetaValueSet(value: String) = this?.contains(value) == true

    /**
     * Builds the list in the map's iteration order and caches each airline under its map key as a
     * side effect.
     */
    private fun mapAndCacheAirlines(airlines: Map<String, IrisFlightPollResponse.Airline>?) =
        airlines?.map { (code, airline) ->
            airline.toAirline(code).also { airlinesCache[code] = it }
        }.orEmpty()

    private fun mapAndCacheAirports(airports: Map<String, IrisFlightPollResponse.Airport>?) =
        airports?.map { (code, airport) ->
            airport.toAirport(code).also { airportsCache[code] = it }
        }.orEmpty()

    /**
     * Keeps the nested shape of the input lists and caches each leg under its own id. A null legs
     * field is an error, unlike segments and result details, where null simply caches nothing.
     */
    private fun mapAndCacheLegs(legs: List<List<IrisFlightPollResponse.Leg>>?) =
        legs?.map { list ->
            list.map { it.toLeg().also { leg -> legsCache[leg.id] = leg } }
        } ?: mappingFieldError(FIELD_LEGS)

    private fun mapAndCacheSegments(segments: List<IrisFlightPollResponse.Segment>?) {
        segments?.forEach {
            val segment = it.toSegment()
            segmentsCache[segment.id] = segment
        }
    }

    /**
     * A null results list yields an empty list.
     */
    private fun mapResults(results: List<IrisFlightPollResponse.Result>?) =
        results?.asSequence()?.map { it.toFlight() }?.toList() ?: emptyList()

    /**
     * Keys are converted by toSortType. If two keys convert to the same sort type, associate keeps
     * the later entry's array.
     */
    private fun mapSortings(sortMap: Map<String, IntArray>?) =
        sortMap?.entries?.associate { it.key.toSortType() to it.value }.orEmpty()

    private fun IrisFlightPollResponse.Airline.toAirline(code: String) = Airline(
        code,
        name ?: mappingFieldError(FIELD_NAME),
        logoUrl ?: mappingFieldError(FIELD_LOGO_URL)
    )

    private fun IrisFlightPollResponse.Airport.toAirport(code: String) = Airport(
        code,
        name ?: mappingFieldError(FIELD_NAME),
        city ?: mappingFieldError(FIELD_CITY)
    )

    /**
     * Every listed airline code must already be in airlinesCache, and a missing airlines list or
     * name fails.
     */
    private fun IrisFlightPollResponse.Alliance.toAlliance(): Alliance {
        val allianceAirlines = airlines?.map { getAirlineFromCache(it) } ?: mappingFieldError(FIELD_AIRLINES)
        return Alliance(
            name ?: mappingFieldError(FIELD_NAME),
            allianceAirlines,
        )
    }

    /**
     * A null or empty id skips the details lookup, so legs become empty and isHackerFare false. A
     * non-empty id without cached details fails. Missing numbers default to price 0, score -1.0
     * and bag counts -1. Bag prices are rounded with roundToInt, so 24.5 becomes 25 and 24.4
     * becomes 24.
     */
    private fun IrisFlightPollResponse.Result.toFlight(): GenericFlightResult {
        val id = id ?: ""
        val resultDetails = if (id.isNotEmpty()) getResultDetailsFromCache(id) else null
        return GenericFlightResult(
            id = id,
            price = price ?: 0,
            score = score ?: -1.0,
            checkedBagsCount = checkedBagsCount ?: -1,
            carryOnBagsCount = carryOnBagsCount ?: -1,
            isHackerFare = resultDetails?.isHackerFare ?: false,
            fareFamily = fareFamilyLabel,
            legs = resultDetails?.legs?.map { getLegFromCache(it) } ?: emptyList(),
            addFirstCheckedBagPrice = addFirstCheckedBagPrice?.roundToInt() ?: -1,
            addFirstCarryOnPrice = addFirstCarryOnPrice?.roundToInt() ?: -1,
            isCarryOnProhibited = isCarryOnProhibited,
            flexibilityLabel = flexibilityLabel,
            cabinClass = cabinClass,
            isStudent = isStudent ?: false,
            showCovidBadge = showCovidBadge,
            travelPolicy = travelPolicy,
            approvalDetails = approvalDetails,
            localizedOperationalDisclosures = resultDetails?.localizedOperationalDisclosures,
            cheapestProviderBookingId = cheapestProviderBookingId,
            isSponsored = isSponsored,
        )
    }

    /**
     * Airline and segment lookups run before the id check, so an uncached code fails before a
     * missing id would be reported. Missing operating airline codes become an empty list, while
     * every other required field fails.
     */
    private fun IrisFlightPollResponse.Leg.toLeg(): Leg {
        val legAirlines = airlineCodes?.map { getAirlineFromCache(it) }
        val segments = segmentIds?.map { getSegmentFromCache(it) }
        return Leg(
            id = id ?: mappingFieldError(FIELD_ID),
            origin = getAirportFromCache(originCode ?: mappingFieldError(FIELD_ORIGIN)),
            destination = getAirportFromCache(destinationCode ?: mappingFieldError(FIELD_DESTINATION)),
            departureTime = departureTime ?: mappingFieldError(FIELD_DEPARTURE),
            arrivalTime = arrivalTime ?: mappingFieldError(FIELD_ARRIVAL),
            durationMinutes = durationMinutes ?: mappingFieldError(FIELD_DURATION),
            stopsCount = stopsCount ?: mappingFieldError(FIELD_STOPS),
            airlines = legAirlines ?: mappingFieldError(FIELD_AIRLINES),
            operatingAirlineCodes = operatingAirlineCodes ?: emptyList(),
            localizedOperationalDisclosures = localizedOperationalDisclosures,
            segments = segments ?: mappingFieldError(FIELD_SEGMENTS)
        )
    }

    /**
     * Only the exact strings "per-person" and "total" change the mode. Null or any other value
     * keeps the query's current mode, so null with current TOTAL stays TOTAL.
     */
    private fun toPriceMode(priceMode: String?, current: PriceMode) = when (priceMode) {
        "per-person" -> PriceMode.PER_PERSON
        "total" -> PriceMode.TOTAL
        else -> current
    }

    private fun IrisFlightPollResponse.DisplayMessage.toSearchDisplayMessage() =
        SearchDisplayMessage(header, text, linkText, linkUrl)

    /**
     * A null or unrecognised status fails the mapping instead of falling back to a default.
     */
    private fun String?.toSearchStatus() = when (this) {
        STATUS_FIRST_PHASE -> SearchStatus.FIRST_PHASE
        STATUS_SECOND_PHASE -> SearchStatus.SECOND_PHASE
        STATUS_COMPLETE -> SearchStatus.COMPLETE
        else -> mappingError("Unknown search status $this")
    }

    /**
     * The marketing airline must already be cached, or mapping fails with a message that does not
     * name the code. Airports must also be cached before this runs.
     */
    private fun IrisFlightPollResponse.Segment.toSegment(): Segment {
        val airline = airlinesCache[airline] ?: mappingError("Airline was not parsed previously")
        val operatingAirline = operatingAirline?.let { airlinesCache[it] }
        return Segment(
            id = id ?: mappingFieldError(FIELD_ID),
            airline = airline,
            flightNumber = flightNumber ?: mappingFieldError(FIELD_FLIGHT_NUMBER),
            origin = getAirportFromCache(origin ?: mappingFieldError(FIELD_ORIGIN)),
            destination = getAirportFromCache(destination ?: mappingFieldError(FIELD_DESTINATION)),
            arrivalTime = arrivalTime ?: mappingFieldError(FIELD_ARRIVAL),
            departureTime = departureTime ?: mappingFieldError(FIELD_DEPARTURE),
            durationMinutes = durationMinutes ?: mappingFieldError(FIELD_DURATION),
        )
    }

    /**
     * FIELD_ names are the field labels passed to mappingFieldError. STATUS_ values are matched
     * exactly against the response status, and META_ values are searched for in the response meta
     * list.
     */
    private companion object {
        const val FIELD_AIRLINES = "airlines"
        const val FIELD_ARRIVAL = "arrival"
        const val FIELD_CITY = "city"
        const val FIELD_CURRENCY = "currency"
        const val FIELD_DEPARTURE = "departure"
        const val FIELD_DESTINATION = "destination"
        const val FIELD_DURATION = "duration"
        const val FIELD_FILTER_DATA = "filterData"
        const val FIELD_FLIGHT_NUMBER = "flightNumber"
        const val FIELD_ID = "id"
        const val FIELD_LEGS = "legs"
        const val FIELD_LOGO_URL = "logoUrl"
        const val FIELD_NAME = "name"
        const val FIELD_ORIGIN = "origin"
        const val FIELD_RESULT_ID = "resultId"
        const val FIELD_SEGMENTS = "segments"
        const val FIELD_STOPS = "stops"

        private const val STATUS_FIRST_PHASE = "first-phase"
        private const val STATUS_SECOND_PHASE = "second-phase"
        private const val STATUS_COMPLETE = "complete"

        private const val META_PAYMENT_FEES = "paymentFeesEnabled"
        private const val META_BAGGAGE_FEES = "baggageFeesEnabled"
        private const val META_CARRY_ON_FEES = "carryOnFeesEnabled"
    }
}
