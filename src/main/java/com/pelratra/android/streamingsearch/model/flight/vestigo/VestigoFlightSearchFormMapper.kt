/*
 * Converts a streaming flight search request into tracking form data: single-route form data for
 * one-way and round-trip searches, or multi-city form data with one entry per leg. The two public
 * entry points check the trip type, and each returns null for trip types it does not handle.
 * Shared helpers do the rest: they turn each leg's airport params into a typed location, map the
 * date picker's flex option and the cabin class to tracking enums, and collect passenger counts.
 * The one-way and round-trip paths read legs by fixed index, so the request must hold at least one
 * or two legs respectively.
 */
package com.pelratra.android.streamingsearch.model.flight.vestigo

import com.pelratra.android.appbase.tracking.CabinClass
import com.pelratra.android.appbase.tracking.FlexDateOption
import com.pelratra.android.appbase.tracking.FlightSearchFormDataDate as FlexibleDate
import com.pelratra.android.appbase.tracking.FlightSearchFormData
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormData
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormDataLeg
import com.pelratra.android.appbase.tracking.PassengerType
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.model.flight.VestigoFlightSearchMapper
import com.pelratra.android.streamingsearch.params.ptc.PtcParams

import java.util.EnumMap

/**
 * Holds no fields, so each result depends only on the arguments passed in.
 */
internal class VestigoFlightSearchFormMapper: VestigoFlightSearchMapper {

    companion object {
        /**
         * Indices into request.legs. In a round trip, the second leg's departure date becomes the
         * form's return date.
         */
        private const val DEPARTURE_LEG = 0
        private const val RETURN_LEG = 1
    }

    /**
     * Output legs keep the input order, and the single request-wide cabin class is copied onto
     * every leg. An empty list yields an empty list.
     */
    override fun mapVestigoMultiCityLegs(
        legs: List<StreamingFlightSearchRequestLeg>,
        vestigoCabinClass: CabinClass?
    ): List<MultiCityFlightSearchFormDataLeg> {
        return legs.map { leg ->
            MultiCityFlightSearchFormDataLeg(
                origin = createVestigoLocation(leg.origin),
                destination = createVestigoLocation(leg.destination),
                departureDate = FlexibleDate(leg.departureDate, mapFlexDateOption(leg.departureFlex)),
                cabin = vestigoCabinClass)
        }
    }

    /**
     * Only the first leg is read, and any extra legs are ignored. An empty leg list throws
     * IndexOutOfBoundsException.
     */
    private fun mapToOneWayVestigoFlightSearchFormData(request: StreamingFlightSearchRequest): FlightSearchFormData {
        val departureLeg = request.legs[DEPARTURE_LEG]

        return FlightSearchFormData(
            origin = createVestigoLocation(departureLeg.origin),
            destination = createVestigoLocation(departureLeg.destination),
            departureDate = FlexibleDate(departureLeg.departureDate, mapFlexDateOption(departureLeg.departureFlex)),
            returnDate = null,
            ptc = mapVestigoPTC(request.ptcParams),
            cabin = mapVestigoCabinClass(request.cabinClass)
        )
    }

    /**
     * Origin and destination come from the first leg only. The second leg contributes just its
     * departure date and flex option, and its own endpoints are not compared with the first leg's.
     * Fewer than two legs throws IndexOutOfBoundsException.
     */
    private fun mapToRoundTripVestigoFlightSearchFormData(request: StreamingFlightSearchRequest): FlightSearchFormData {
        val departureLeg = request.legs[DEPARTURE_LEG]
        val returnLeg = request.legs[RETURN_LEG]

        return FlightSearchFormData(
            origin = createVestigoLocation(departureLeg.origin),
            destination = createVestigoLocation(departureLeg.destination),
            departureDate = FlexibleDate(departureLeg.departureDate, mapFlexDateOption(departureLeg.departureFlex)),
            returnDate = FlexibleDate(returnLeg.departureDate, mapFlexDateOption(returnLeg.departureFlex)),
            ptc = mapVestigoPTC(request.ptcParams),
            cabin = mapVestigoCabinClass(request.cabinClass)
        )
    }

    /**
     * The first non-null field wins, in the order free region, region, airport, city. For example,
     * params carrying both an airportCode and a cityId map to an airport location. If all four are
     * null, this throws IllegalArgumentException, which escapes from every mapping path that
     * builds a location.
     */
    override fun createVestigoLocation(params: FlightSearchAirportParams): SearchFormDataLocation {

        return when {
            params.freeRegionId != null ->
                SearchFormDataLocation(
                    location = params.freeRegionId,
                    locationType = SmartyResultDeserializer.LocationType.FREE_REGION.locationTypeApiKey
                )
            params.regionId != null ->
                SearchFormDataLocation(
                    location = params.regionId,
                    locationType = SmartyResultDeserializer.LocationType.REGION.locationTypeApiKey
                )
            params.airportCode != null ->
                SearchFormDataLocation(
                    location = params.airportCode,
                    locationType = SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey
                )
            params.cityId != null ->
                SearchFormDataLocation(
                    location = params.cityId,
                    locationType = SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey
                )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * One-to-one mapping. Because the when is used as an expression over an enum, adding a picker
     * option breaks compilation until a branch is added here.
     */
    override fun mapFlexDateOption(option: DatePickerFlexibleDateOption): FlexDateOption {
        return when (option) {
            DatePickerFlexibleDateOption.EXACT -> FlexDateOption.EXACT
            DatePickerFlexibleDateOption.MINUS_ONE_DAYS -> FlexDateOption.MINUS_ONE_DAY
            DatePickerFlexibleDateOption.PLUS_ONE_DAY -> FlexDateOption.PLUS_ONE_DAY
            DatePickerFlexibleDateOption.PLUS_MINUS_ONE_DAY -> FlexDateOption.PLUS_MINUS_ONE_DAY
            DatePickerFlexibleDateOption.PLUS_MINUS_TWO_DAYS -> FlexDateOption.PLUS_MINUS_TWO_DAYS
            DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS -> FlexDateOption.PLUS_MINUS_THREE_DAYS
        }
    }

    /**
     * Cabin class and passengers are mapped once for the whole request and shared across all legs.
     */
    override fun mapToMultiCityVestigoFlightSearchFormData(request: StreamingFlightSearchRequest): MultiCityFlightSearchFormData? {

        if (request.tripType == StreamingFlightSearchRequest.TripType.MULTICITY) {
            val cabinClass = mapVestigoCabinClass(request.cabinClass)
            val multiCityLegs = mapVestigoMultiCityLegs(request.legs, cabinClass)
            val passengers = mapVestigoPTC(request.ptcParams)

            return MultiCityFlightSearchFormData(multiCityLegs, passengers)
        }

        // Any trip type other than MULTICITY yields null here, including ONEWAY and ROUNDTRIP.
        return null
    }

    /**
     * MULTICITY, and any trip type besides ONEWAY and ROUNDTRIP, yields null, leaving multi-city
     * requests to the method above.
     */
    override fun mapToRegularVestigoFlightSearchFormData(request: StreamingFlightSearchRequest): FlightSearchFormData? {
        return when (request.tripType) {

            StreamingFlightSearchRequest.TripType.ONEWAY -> mapToOneWayVestigoFlightSearchFormData(request)

            StreamingFlightSearchRequest.TripType.ROUNDTRIP -> mapToRoundTripVestigoFlightSearchFormData(request)

            else -> null

        }
    }

    /**
     * A null input maps to null, so an unset cabin class stays unset instead of defaulting to a
     * class.
     */
    override fun mapVestigoCabinClass(cabinClass: com.pelratra.android.search.flight.model.CabinClass?): CabinClass? {
        return when (cabinClass) {
            null -> null
            com.pelratra.android.search.flight.model.CabinClass.FIRST -> CabinClass.FIRST
            com.pelratra.android.search.flight.model.CabinClass.ECONOMY -> CabinClass.ECONOMY
            com.pelratra.android.search.flight.model.CabinClass.BUSINESS -> CabinClass.BUSINESS
            com.pelratra.android.search.flight.model.CabinClass.PREMIUM_ECONOMY -> CabinClass.PREMIUM_ECONOMY
        }
    }

    /**
     * Returns an EnumMap, which iterates in PassengerType declaration order. Only counts above
     * zero are stored. For example, 2 adults, 0 children and 1 lap infant give {ADULTS=2,
     * LAP_INFANTS=1}, and all-zero counts give an empty map.
     */
    override fun mapVestigoPTC(ptcParams: PtcParams): Map<PassengerType, Int> {
        val streamingFlightPassengersBuilder = EnumMap<PassengerType, Int>(PassengerType::class.java)

        // Each passenger type is checked separately, so a zero or negative count simply leaves
        // that key absent and never stores a non-positive value.
        if (ptcParams.adultsCount > 0) {
            streamingFlightPassengersBuilder[PassengerType.ADULTS] = ptcParams.adultsCount
        }
        if (ptcParams.studentsCount > 0) {
            streamingFlightPassengersBuilder[PassengerType.STUDENTS] = ptcParams.studentsCount
        }
        if (ptcParams.childrenCount > 0) {
            streamingFlightPassengersBuilder[PassengerType.CHILDREN] = ptcParams.childrenCount
        }
        if (ptcParams.lapInfantsCount > 0) {
            streamingFlightPassengersBuilder[PassengerType.LAP_INFANTS] = ptcParams.lapInfantsCount
        }
        if (ptcParams.seatInfantsCount > 0) {
            streamingFlightPassengersBuilder[PassengerType.SEAT_INFANTS] = ptcParams.seatInfantsCount
        }
        if (ptcParams.seniorsCount > 0) {
            streamingFlightPassengersBuilder[PassengerType.SENIORS] = ptcParams.seniorsCount
        }
        if (ptcParams.youthsCount > 0) {
            streamingFlightPassengersBuilder[PassengerType.YOUTHS] = ptcParams.youthsCount
        }

        return streamingFlightPassengersBuilder
    }
}
