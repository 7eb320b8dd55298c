/*
 * Builds the request bodies sent to the front-door feed service from the app configuration and the
 * last submitted search parameters. buildFeedRequest pairs a ClientFeatures description with a
 * ClientState. ClientFeatures lists supported color schemes and the style, link-action and unit
 * capabilities. ClientState holds the caller's location and the car, flight, hotel and package
 * forms read from SearchParamsStorage. buildUnitRequest sends the same features alongside a
 * caller-supplied JSON payload. Every stored value is read with a fallback, so missing searches
 * become nulls, empty lists or defaults rather than errors. The object keeps no state of its own;
 * results depend only on the arguments and on what storage returns at call time.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.iris.IrisLocation
import com.pelratra.android.core.iris.IrisNamedPoint
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.core.iris.PassengerType
import com.pelratra.android.banner.UpdateSupport
import com.pelratra.android.f1.styles.ThemeColorRole as BrandColorStyles
import com.pelratra.android.f1.styles.ColorScheme
import com.pelratra.android.f1.styles.DealBadgeType as DealBadgeStyles
import com.pelratra.android.f1.styles.GenericType as GenericTypeStyles
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.flights.search.iris.mapping.SearchLocationMapper
import com.pelratra.android.f1.styles.GenericLabelType as CardHeaderStyles
import com.pelratra.android.frontdoor.searchform.ClientFeatures
import com.pelratra.android.frontdoor.searchform.ClientState
import com.pelratra.android.frontdoor.searchform.FrontDoorFeedRequest
import com.pelratra.android.frontdoor.searchform.SearchFormCars
import com.pelratra.android.frontdoor.searchform.SearchFormFlights
import com.pelratra.android.frontdoor.searchform.SearchFormHotels
import com.pelratra.android.frontdoor.searchform.SearchFormPackages
import com.pelratra.android.frontdoor.searchform.SearchFormsClientState
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy
import com.pelratra.android.streamingsearch.params.FlightTripType
import com.pelratra.android.streamingsearch.params.FlightTripType.MULTICITY
import com.pelratra.android.streamingsearch.params.FlightTripType.ONEWAY
import com.pelratra.android.streamingsearch.params.FlightTripType.ROUNDTRIP
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.streamingsearch.service.flight.toIrisLocation
import java.time.LocalDate
import java.time.LocalDateTime

object FrontDoorRequestBuilder {

    /**
     * Features are built first, then the client state; location may be null and is passed
     * unchanged into ClientState.
     */
    fun buildFeedRequest(
        context: Context,
        appConfig: ExtendedAppConfig,
        location: IrisNamedPoint?
    ): FrontDoorFeedRequest {
        return FrontDoorFeedRequest(
            buildClientFeaturesRequest(appConfig),
            buildClientStateRequest(context, appConfig, location)
        )
    }

    fun buildUnitRequest(
        appConfig: ExtendedAppConfig,
        payload: JsonObject
    ): JsonObject {
        // The result has exactly two keys: "features", holding ClientFeatures turned into a JSON
        // tree by Gson, and "payload", holding the given object as supplied.
        val request = JsonObject()
        val ff = buildClientFeaturesRequest(appConfig)
        val ffJsonTree = Gson().toJsonTree(ff)
        request.add("features", ffJsonTree)
        request.add("payload", payload)
        return request
    }

    /**
     * LIGHT is always listed and DARK is appended only when Feature_Dark_Mode is on, so the list
     * is either [LIGHT] or [LIGHT, DARK].
     */
    private fun buildClientFeaturesRequest(appConfig: ExtendedAppConfig): ClientFeatures {
        val colorSchemes = mutableListOf(ColorScheme.LIGHT)
        if (appConfig.Feature_Dark_Mode()) {
            colorSchemes.add(ColorScheme.DARK)
        }
        // Most style lists are every constant of their enum, so a new constant is advertised to
        // the server with no change here. Unit, header and list item styles come from
        // FrontDoorStyles instead.
        return ClientFeatures(
            colorSchemes,
            unitStyles = FrontDoorStyles.unitStyles,
            headerStyles = FrontDoorStyles.headerStyles,
            buttonStyles = BrandColorStyles.values().toList(),
            carouselItemStyle = GenericTypeStyles.values().toList(),
            carouselBadgeStyles = DealBadgeStyles.values().toList(),
            listUnitItemStyles = FrontDoorStyles.listItemStyles,
            linkActions = LinkActionType.values().toList(),
            remoteUnitCapability = UpdateSupport.BASIC,
            cardHeaderStyles = CardHeaderStyles.values().toList()
        )
    }

    private fun buildClientStateRequest(
        context: Context,
        appConfig: ExtendedAppConfig,
        location: IrisNamedPoint?
    ): ClientState {
        // All four forms are read from storage on every call, including packages even when that
        // feature is disabled.
        val searchFormCars = buildSearchFormCarsRequest(context)
        val searchFormFlights = buildSearchFormFlightsRequest(context)
        val searchFormHotels = buildSearchFormHotelsRequest(context)
        val searchFormPackages = buildFormPackagesRequest(context)
        // In case the packages search is disabled - we do not send params
        val finalSearchFormPackages = if (appConfig.Feature_Package_Search()) searchFormPackages else null
        val searchFormsClientState = SearchFormsClientState(searchFormCars, searchFormFlights, searchFormHotels, finalSearchFormPackages)
        return ClientState(location, searchFormsClientState)
    }

    private fun buildSearchFormCarsRequest(context: Context): SearchFormCars {
        // Every car value falls back to null when nothing was submitted, so an empty history
        // yields a form of all nulls.
        val pickupLocation: CarSearchLocationParams? = SearchParamsStorage.getCarPickupLocation(context, SUBMITTED_REQUEST, null)
        val dropoffLocation: CarSearchLocationParams? = SearchParamsStorage.getCarDropoffLocation(context, SUBMITTED_REQUEST, null)
        val pickupDateTime: LocalDateTime? = SearchParamsStorage.getCarPickupDateTime(context, SUBMITTED_REQUEST, null)
        val dropoffDateTime: LocalDateTime? = SearchParamsStorage.getCarDropoffDateTime(context, SUBMITTED_REQUEST, null)
        val ageDriver: Int? = SearchParamsStorage.getCarDriverAge(context, SUBMITTED_REQUEST, null)
        // Each LocalDateTime is split into a date and an hour of day; a pickup at 14:30 becomes
        // pickUpHour 14, with minutes dropped.
        return SearchFormCars(
            pickupLocation?.let(::IrisLocation),
            dropoffLocation?.let(::IrisLocation),
            pickUpDate = pickupDateTime?.toLocalDate(),
            pickUpHour = pickupDateTime?.hour,
            dropOffDate = dropoffDateTime?.toLocalDate(),
            dropOffHour = dropoffDateTime?.hour,
            driverAge = ageDriver
        )
    }

    private fun buildSearchFormFlightsRequest(context: Context): SearchFormFlights {
        // Trip type defaults to ROUNDTRIP, passengers to a single adult, the stops filter to ANY
        // and both bag counts to 0. Multicity legs and the bag counts are read without the
        // SUBMITTED_REQUEST type.
        val pageType: FlightTripType? = SearchParamsStorage.getFlightSearchParamsPageType(context, ROUNDTRIP)
        val origin: FlightSearchAirportParams? = SearchParamsStorage.getFlightOrigin(context, SUBMITTED_REQUEST, null)
        val destination: FlightSearchAirportParams? = SearchParamsStorage.getFlightDestination(context, SUBMITTED_REQUEST, null)
        val departureDate: LocalDate? = SearchParamsStorage.getFlightDepartureDate(context, SUBMITTED_REQUEST, null)
        val departureFlex: DatePickerFlexibleDateOption? = SearchParamsStorage.getFlightDepartureFlex(context, SUBMITTED_REQUEST, null)
        val returnDate: LocalDate? = SearchParamsStorage.getFlightReturnDate(context, SUBMITTED_REQUEST, null)
        val returnFlex: DatePickerFlexibleDateOption? = SearchParamsStorage.getFlightReturnFlex(context, SUBMITTED_REQUEST, null)
        val multicityLegs: List<StreamingFlightSearchRequestLeg> = SearchParamsStorage.getFlightMulticityLegs(context, ArrayList())
        val ptcParams: PtcParams = SearchParamsStorage.getFlightPtcParams(context, SUBMITTED_REQUEST, PtcParams.singleAdult())
        val cabinClass: CabinClass? = SearchParamsStorage.getFlightCabinClass(context, SUBMITTED_REQUEST, null)
        val stops: StopsFilterType? = SearchParamsStorage.getFlightSearchParamsStopsFilterType(context, StopsFilterType.ANY)
        val carryOnBags: Int = SearchParamsStorage.getCarryOnBagsCount(context, 0)
        val checkedBags: Int = SearchParamsStorage.getCheckedBagsCount(context, 0)

        val legs: MutableList<SearchFormFlights.Leg> = mutableListOf()

        // ONEWAY gives one leg. ROUNDTRIP gives two, the second swapping origin and destination
        // and using the return date and flex option. MULTICITY gives one leg per stored leg, in
        // stored order. A null trip type falls to else and leaves the list empty.
        when (pageType) {
            ONEWAY -> legs.add(buildFlightLegParam(origin, destination, departureDate, departureFlex))
            ROUNDTRIP -> {
                legs.add(buildFlightLegParam(origin, destination, departureDate, departureFlex))
                legs.add(buildFlightLegParam(destination, origin, returnDate, returnFlex))
            }
            MULTICITY -> legs.addAll(multicityLegs.map { leg ->
                buildFlightLegParam(leg.getOrigin(), leg.getDestination(), leg.getDepartureDate(), leg.getDepartureFlex())
            })
            else -> {}
        }

        // A null cabin class stays null instead of being mapped to a default.
        val passengers = buildFlightPassengersParam(ptcParams)
        val cabinClassNew = cabinClass?.let(::buildFlightCabinClassParam)

        // Only NONSTOP is kept; ANY and every other filter value are sent as UP_TO_ONE_STOP.
        val stopsFilterType = if (stops == StopsFilterType.NONSTOP) SearchFormFlights.StopCount.NONSTOP
            else SearchFormFlights.StopCount.UP_TO_ONE_STOP

        return SearchFormFlights(
            legs,
            passengers,
            cabinClassNew,
            checkedBags,
            carryOnBags,
            stopsFilterType
        )
    }

    /**
     * Maps one-to-one between the search model's cabin enum and the core iris enum. Because this
     * `when` is an exhaustive expression, adding a constant to the source enum stops compilation
     * until it is mapped here.
     */
    private fun buildFlightCabinClassParam(cabinClass: CabinClass): com.pelratra.android.core.iris.CabinClass =
        when (cabinClass) {
            CabinClass.ECONOMY -> com.pelratra.android.core.iris.CabinClass.ECONOMY
            CabinClass.PREMIUM_ECONOMY -> com.pelratra.android.core.iris.CabinClass.PREMIUM_ECONOMY
            CabinClass.BUSINESS -> com.pelratra.android.core.iris.CabinClass.BUSINESS
            CabinClass.FIRST -> com.pelratra.android.core.iris.CabinClass.FIRST
        }

    private fun buildFlightLegParam(
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
        date: LocalDate?,
        flex: DatePickerFlexibleDateOption?
    ): SearchFormFlights.Leg {
        // Each airport is converted to an IrisLocation and then to a search location; a null
        // airport gives a null field. flexMode carries the flex option's apiKey, or null when
        // there is no flex option.
        return SearchFormFlights.Leg(
            origin = origin?.toIrisLocation()?.let(SearchLocationMapper::toSearchLocation),
            destination = destination?.toIrisLocation()?.let(SearchLocationMapper::toSearchLocation),
            flexMode = flex?.apiKey,
            departureDate = date
        )
    }

    /**
     * Expands the counts into one PassengerType per traveller, grouped in the fixed order adult,
     * student, senior, youth, child, seat infant, lap infant. For example, 2 adults and 1 lap
     * infant give [ADULT, ADULT, LAP_INFANT], and all-zero counts give an empty list. A negative
     * count would make take throw IllegalArgumentException.
     */
    private fun buildFlightPassengersParam(ptcParams: PtcParams): List<PassengerType> {
        return (generateSequence { PassengerType.ADULT }.take(ptcParams.adultsCount) +
                generateSequence { PassengerType.STUDENT }.take(ptcParams.studentsCount) +
                generateSequence { PassengerType.SENIOR }.take(ptcParams.seniorsCount) +
                generateSequence { PassengerType.YOUTH }.take(ptcParams.youthsCount) +
                generateSequence { PassengerType.CHILD }.take(ptcParams.childrenCount) +
                generateSequence { PassengerType.SEAT_INFANT }.take(ptcParams.seatInfantsCount) +
                generateSequence { PassengerType.LAP_INFANT }.take(ptcParams.lapInfantsCount)).toList()
    }

    private fun buildSearchFormHotelsRequest(context: Context): SearchFormHotels {
        // Location and dates fall back to null, and room, adult and child counts fall back to the
        // HotelsPTCData defaults. Child ages default to an empty list and are passed on as stored
        // strings.
        val location: StaysSearchRequestLocation? = SearchParamsStorage.getStaysSearchLocation(context, SUBMITTED_REQUEST, null)
        val checkInDate: LocalDate? = SearchParamsStorage.getHotelCheckinDate(context, SUBMITTED_REQUEST, null)
        val checkOutDate: LocalDate? = SearchParamsStorage.getHotelCheckoutDate(context, SUBMITTED_REQUEST, null)
        val roomCount: Int? = SearchParamsStorage.getHotelNumRooms(context, SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_ROOM_COUNT)
        val adultsCount: Int? = SearchParamsStorage.getHotelAdults(context, SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_ADULT_COUNT)
        val childrenCount: Int? = SearchParamsStorage.getHotelChildren(context, SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_CHILD_COUNT)
        val childAges: List<String> = SearchParamsStorage.getHotelChildAges(context, SUBMITTED_REQUEST, ArrayList())

        return SearchFormHotels(
            location?.let(::IrisLocation),
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            roomCount = roomCount,
            adultCount = adultsCount,
            childrenCount = childrenCount,
            childAges = childAges
        )
    }

    private fun buildFormPackagesRequest(context: Context): SearchFormPackages {
        // Origin, destination and dates fall back to null, adults default to 2, and each of the
        // three child age slots defaults to 0.
        val origin: PackageSearchOriginParams? = SearchParamsStorage.getPackageOrigin(context, SUBMITTED_REQUEST, null)
        val destination: PackageSearchDestinationParams? = SearchParamsStorage.getPackageDestination(context, SUBMITTED_REQUEST, null)
        val dates: PackageFlexDateStrategy? = SearchParamsStorage.getPackageFlex(context, SUBMITTED_REQUEST, null)
        val adultsCount: Int = SearchParamsStorage.getPackageAdults(context, SUBMITTED_REQUEST, 2)
        val childAge0: Int = SearchParamsStorage.getPackageChild1(context, SUBMITTED_REQUEST, 0)
        val childAge1: Int = SearchParamsStorage.getPackageChild2(context, SUBMITTED_REQUEST, 0)
        val childAge2: Int = SearchParamsStorage.getPackageChild3(context, SUBMITTED_REQUEST, 0)

        // childAges always has three entries, with 0 in unused slots, so its length does not give
        // the number of children.
        val childAges = listOf(childAge0, childAge1, childAge2)
        // The child count is taken from a PackagePTCDelegate built from the adult count, the three
        // ages and a trailing 0, not from the size of childAges.
        val childrenCount = PackagePTCDelegate(adultsCount, childAge0, childAge1, childAge2, 0).childrenCount

        // Departure, return, duration and flex days all come from the stored flex strategy, and
        // all are null when none was stored.
        return SearchFormPackages(
            origin?.let(::IrisLocation),
            destination?.let(::IrisLocation),
            departureDate = dates?.startDate,
            returnDate = dates?.endDate,
            duration = dates?.lengthOfStay,
            flexDays = dates?.apiFlexDays,
            adultCount = adultsCount,
            childrenCount = childrenCount,
            childAges = childAges
        )
    }

}
