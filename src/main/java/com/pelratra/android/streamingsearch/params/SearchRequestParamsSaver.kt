/*
 * Converts search requests submitted in other verticals (cars, flights, ground transfer, packages)
 * into a stays location and stay dates, and writes them to SearchParamsStorage under the
 * submitted-request storage type. Each vertical callback builds a StaysSearchRequestLocation from
 * its destination or pickup point. It picks the location type and id by which fields are filled
 * in, then passes the result to saveParamsToStorage. That method fills in a missing or zero-length
 * checkout through validateCheckoutDate and clears the hotels live store. persistStaysRequest
 * instead writes dates, traveller counts, property types, pinned id and location directly, with no
 * checkout fallback, and also stamps the latest search time.
 */
package com.pelratra.android.streamingsearch.params

import android.content.Context
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.SearchLocationType.AIRPORT
import com.pelratra.android.search.hotels.model.SearchLocationType.CITY
import com.pelratra.android.search.hotels.model.SearchLocationType.COUNTRY
import com.pelratra.android.search.hotels.model.SearchLocationType.FREE_REGION
import com.pelratra.android.search.hotels.model.SearchLocationType.LANDMARK
import com.pelratra.android.search.hotels.model.SearchLocationType.NEIGHBORHOOD
import com.pelratra.android.search.hotels.model.SearchLocationType.REGION
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.clearHotelsLiveStore
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveHotelAdults
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveHotelCheckinDate
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveHotelCheckoutDate
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveHotelChildAges
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveHotelChildren
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveHotelNumRooms
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveLatestSearchTimestamp
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveStaysLocation
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveStaysPinnedStayId
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.saveStaysPropertyTypes
import com.pelratra.android.streamingsearch.results.list.common.branded.HotelInterstitialHelper
import java.time.LocalDate

/**
 * Implements SearchRequestHandler. vestigoComponentIdUtil is used only by invalidateComponentId,
 * and buildConfigHelper only decides whether hotel interstitial parameters are saved.
 */
internal class SearchRequestParamsSaver(
    private val vestigoComponentIdUtil: ComponentIdProvider,
    private val buildConfigHelper: FlavorChecker
) : SearchRequestHandler {


    companion object {
        /**
         * Every storage write in this class targets this single slot, so changing it moves all of
         * them at once.
         */
        private val STORAGE_TYPE = ParamsStorageType.SUBMITTED_REQUEST
        /**
         * Index of the return leg in a two-leg flight request; legs[0] is always treated as the
         * outbound leg.
         */
        private const val RETURN_LEG = 1
        private const val ROUND_TRIP_LEGS = 2
    }

    /**
     * Shared sink for the non-stays callbacks. It writes location, check-in, a checked checkout
     * and pinned id, then clears the hotels live store. Traveller counts and the search timestamp
     * are not touched here. Omitted arguments default to null and are written as null.
     */
    private fun saveParamsToStorage(
        context: Context,
        location: StaysSearchRequestLocation? = null,
        checkInDate: LocalDate? = null,
        checkoutDate: LocalDate? = null,
        pinnedStayId: String? = null
    ) {
        saveStaysLocation(context, STORAGE_TYPE, location)
        saveHotelCheckinDate(context, STORAGE_TYPE, checkInDate)
        saveHotelCheckoutDate(context, STORAGE_TYPE, validateCheckoutDate(checkInDate, checkoutDate, location))
        saveStaysPinnedStayId(context, STORAGE_TYPE, pinnedStayId)
        clearHotelsLiveStore(context)
    }

    // Falls back to the default stay length when the checkout is missing or equals the check-in.
    private fun validateCheckoutDate(
        checkInDate: LocalDate?,
        checkoutDate: LocalDate?,
        location: StaysSearchRequestLocation?
    ): LocalDate? {
        return when {
            checkoutDate == null || checkoutDate == checkInDate -> {
                // If check-in is also missing, the default stay is counted from the earliest date
                // allowed for the location, while the stored check-in itself stays null. Example:
                // a check-in and checkout on the same day yields the default checkout counted from
                // that day.
                val defaultCheckinDate = checkInDate ?: StaysDatesHelper.getEarliestDateAllowed(location)
                StaysDatesHelper.getDefaultCheckoutDate(defaultCheckinDate)
            }

            else -> checkoutDate
        }
    }

    /**
     * Always invalidates the hotels component id, whichever vertical's request triggered the call.
     */
    override fun invalidateComponentId() {
        vestigoComponentIdUtil.invalidateComponentId(VestigoVertical.HOTELS)
    }

    override fun onCarsRequestSubmitted(context: Context, request: StreamingCarSearchRequest) {
        with(request.pickupLocation) {
            // An address wins over an airport, and an airport wins over a city. Example: a pickup
            // with a blank address and an airport code becomes AIRPORT. With neither, it becomes
            // CITY keyed by cityId and labelled with cityName, or with searchFormPrimary when
            // cityName is null or empty.
            val (locationType, locationId, sanitizedCarPickUpLocation) = when {
                address?.isNotBlank() == true -> Triple(SearchLocationType.ADDRESS, StaysSearchRequestLocationIDSimple(address), searchFormPrimary)
                !airportCode.isNullOrEmpty() -> Triple(SearchLocationType.AIRPORT, StaysSearchRequestLocationIDAirport(airportCode, airportApiCode), searchFormPrimary)
                else -> Triple(SearchLocationType.CITY, StaysSearchRequestLocationIDSimple(cityId), cityName.takeIf { !it.isNullOrEmpty() } ?: searchFormPrimary)
            }
            val staysSearchRequestLocation = StaysSearchRequestLocation(
                displayName = displayName,
                shortDisplayName = shortDisplayName,
                searchFormPrimary = sanitizedCarPickUpLocation,
                searchFormSecondary = searchFormSecondary,
                timeZoneId = timeZoneId,
                cityName = cityName,
                locationType = locationType,
                locationID = locationId,
                cityIdForBuzz = cityId,
            )
            // Pickup and dropoff map straight to check-in and checkout, so a same-day rental gets
            // the default stay length through validateCheckoutDate.
            val checkIn = request.pickupDate
            val checkOut = request.dropoffDate
            saveParamsToStorage(context, staysSearchRequestLocation, checkIn, checkOut)
        }
    }

    override fun onFlightsRequestSubmitted(context: Context, request: StreamingFlightSearchRequest) {
        // Only non-multicity searches whose first leg has an airport code are saved; any other
        // request leaves storage untouched. For non-multicity requests legs[0] is read here, so an
        // empty legs list throws.
        val isMultiDestinationTripWithSingularDestination: Boolean =
            request.tripType != StreamingFlightSearchRequest.TripType.MULTICITY &&
                    !request.legs[0].destination.airportCode.isNullOrEmpty()

        (if (isMultiDestinationTripWithSingularDestination) request else null)?.let {
            with(it.legs[0].destination) {
                // The city label survives only when both it and cityId are non-empty, so a city
                // name without a city id falls back to the airport label and type.
                val cityName = cityName?.takeIf { !it.isEmpty() && !cityId.isNullOrEmpty() }
                val sanitizedDestinationFormPrimary = cityName ?: searchFormPrimary
                val (locationType, locationID) = when {
                    // Because the filtered cityName already requires cityId, this picks AIRPORT
                    // exactly when the filter above dropped the name.
                    cityName.isNullOrEmpty() || cityId.isNullOrEmpty() ->
                        Pair(AIRPORT, StaysSearchRequestLocationIDAirport(airportCode, airportApiCode))
                    else -> Pair(SearchLocationType.CITY, StaysSearchRequestLocationIDSimple(cityId))
                }

                // The stored city name is the destination's own, not the filtered label above.
                val staysSearchRequestLocation = StaysSearchRequestLocation(
                    displayName,
                    shortDisplayName,
                    sanitizedDestinationFormPrimary,
                    searchFormSecondary,
                    timeZoneId = timeZoneId,
                    cityName = this.cityName,
                    locationType = locationType,
                    locationID = locationID,
                    cityIdForBuzz = cityId,
                )

                val departureDate: LocalDate = it.legs[0].departureDate
                // Exactly two legs are read as outbound plus return. Any other leg count, such as
                // a one-way search, gets the default stay length counted from the departure date.
                val returnDate: LocalDate = if (it.legs.size == ROUND_TRIP_LEGS) {
                    it.legs[RETURN_LEG].departureDate
                } else {
                    StaysDatesHelper.getDefaultCheckoutDate(departureDate)
                }

                saveParamsToStorage(context, staysSearchRequestLocation, departureDate, returnDate)
                // Interstitial parameters are saved only when the flavor flag on buildConfigHelper
                // is set, and only after storage has been written.
                if (buildConfigHelper.isMomondo) {
                    HotelInterstitialHelper.saveHotelInterstitialParameters(context, staysSearchRequestLocation)
                }
            }
        }
    }

    override fun onGroundTransferRequestSubmitted(context: Context, request: StreamingGroundTransportationSearchRequest) {
        val destination = request.destination
        val defaultId = destination.cityId ?: ""
        // This first pass picks COUNTRY when countryId is non-empty; otherwise it picks CITY keyed
        // by cityId, or by an empty id when cityId is null.
        val (locationId, locationType) = when {
            destination.countryId.isNullOrEmpty() -> {
                StaysSearchRequestLocationIDSimple(defaultId) to CITY
            }
            else -> StaysSearchRequestLocationIDSimple(destination.countryId!!) to COUNTRY
        }.let { pair ->
            // A country takes precedence over the airport.
            when {
                // The airport replaces the city only when there is no country id and both airport
                // codes are non-empty. Example: no country, airportCode set and airportApiCode
                // null keeps CITY.
                !destination.countryId.isNullOrEmpty() || destination.airportCode.isNullOrEmpty() || destination.airportApiCode.isNullOrEmpty() -> pair
                else -> Pair(
                    StaysSearchRequestLocationIDAirport(destination.airportCode!!, destination.airportApiCode!!),
                    AIRPORT
                )
            }
        }
        val newDestinationDetails =
            StaysSearchRequestLocation(
                displayName = destination.displayName,
                shortDisplayName = destination.shortDisplayName,
                searchFormPrimary = destination.searchFormPrimary,
                searchFormSecondary = destination.searchFormSecondary,
                timeZoneId = destination.timeZoneId,
                cityName = destination.cityName,
                locationType = locationType,
                locationID = locationId,
                cityIdForBuzz = destination.cityId
            )
        // The destination's hotelId becomes the pinned stay id, so a null hotelId is written as
        // null.
        val hotelId = request.destination.hotelId
        val checkIn = request.departureDate

        // With no checkout, validateCheckoutDate gives the default stay length from check-in.
        saveParamsToStorage(context, newDestinationDetails, checkIn, pinnedStayId = hotelId)
    }

    override fun onPackagesRequestSubmitted(context: Context, request: StreamingPackageSearchRequest) {
        val destination = request.destination
        // When no id below is set, the result falls back to CITY keyed by cityId, or by an empty
        // id if cityId is null.
        val defaultId = destination.cityId ?: ""
        // The first non-empty id wins, from the widest area down to the airport.
        val (id, destinationSearchType) = when {
            !destination.countryId.isNullOrEmpty() -> StaysSearchRequestLocationIDSimple(destination.countryId) to COUNTRY
            !destination.regionId.isNullOrEmpty() -> StaysSearchRequestLocationIDSimple(destination.regionId) to REGION
            !destination.freeRegionId.isNullOrEmpty() -> StaysSearchRequestLocationIDSimple(destination.freeRegionId) to FREE_REGION
            !destination.neighborhoodId.isNullOrEmpty() -> StaysSearchRequestLocationIDSimple(destination.neighborhoodId) to NEIGHBORHOOD
            !destination.landmarkId.isNullOrEmpty() -> StaysSearchRequestLocationIDSimple(destination.landmarkId) to LANDMARK
            !destination.airportCode.isNullOrEmpty() -> StaysSearchRequestLocationIDAirport(destination.airportCode, destination.airportApiCode) to AIRPORT
            else -> StaysSearchRequestLocationIDSimple(defaultId) to CITY
        }

        val newDestinationDetails =
            StaysSearchRequestLocation(
                displayName = destination.displayName,
                shortDisplayName = destination.shortDisplayName,
                searchFormPrimary = destination.searchFormPrimary,
                searchFormSecondary = destination.searchFormSecondary,
                timeZoneId = destination.timeZoneId,
                cityName = destination.cityName,
                locationType = destinationSearchType,
                locationID = id,
                cityIdForBuzz = destination.cityId,
            )
        val hotelId = request.destination.hotelId
        // The reference start and end dates become check-in and checkout. A missing end date, or
        // one equal to the start, is replaced in validateCheckoutDate.
        val checkIn = request.referenceStartDate
        val checkout = request.referenceEndDate

        saveParamsToStorage(context, newDestinationDetails, checkIn, checkout, hotelId)
    }

    override fun persistStaysRequest(
        context: Context,
        location: StaysSearchRequestLocation?,
        dates: HotelSearchRequestDates,
        ptc: HotelSearchRequestPTC,
        deepLinkFilterState: String?,
        target: HotelListingSource,
        pinnedResultId: String?,
        pageType: SearchPageType,
        propertyTypes: List<StaysPropertyType>?
    ) {
        // Unlike the other callbacks, dates are stored exactly as given, with no checkout
        // fallback. Traveller counts, child ages and property types are written too.
        val checkIn = dates.checkIn
        val checkout = dates.checkOut
        val adults = ptc.adultCount
        val children = ptc.childCount
        val rooms = ptc.roomCount
        val childAges = ptc.childAges
        with(context) {
            saveHotelCheckinDate(this, STORAGE_TYPE, checkIn)
            saveHotelCheckoutDate(this, STORAGE_TYPE, checkout)
            saveHotelAdults(this, STORAGE_TYPE, adults)
            saveHotelChildren(this, STORAGE_TYPE, children)
            saveHotelNumRooms(this, STORAGE_TYPE, rooms)
            saveHotelChildAges(this, STORAGE_TYPE, childAges)
            saveStaysPropertyTypes(this, STORAGE_TYPE, propertyTypes)
            saveStaysPinnedStayId(this, STORAGE_TYPE, pinnedResultId)
            // Here the live store is cleared before the timestamp and location are written,
            // whereas saveParamsToStorage clears it after all of its writes.
            clearHotelsLiveStore(this)
            saveLatestSearchTimestamp(this)
            saveStaysLocation(this, STORAGE_TYPE, location)
            // Same flavor gate as the flights path; location may be null here and is passed on as
            // is.
            if (buildConfigHelper.isMomondo) {
                HotelInterstitialHelper.saveHotelInterstitialParameters(this, location)
            }
        }
    }
}
