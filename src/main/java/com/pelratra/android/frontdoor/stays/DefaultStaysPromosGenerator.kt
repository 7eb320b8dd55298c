/*
 * Chooses the location and dates that seed stays promos. The location path starts from a fast
 * device position. If a home airport is set and the device is more than the distance limit from
 * it, the nearest city is used. Otherwise the choice falls to the current-location flag, the given
 * request location, the last stored search, and finally the nearest city. With no position, or
 * when every step ends empty, the given request location or a qualifying stored search is used.
 * Each result pairs the location with a flag that is true only for a nearby city.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.stays.api.AirportApi
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.units.DistanceUnit
import com.pelratra.android.core.util.MapUtils
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.streamingsearch.params.StaysDatesHelper
import io.reactivex.rxjava3.core.Maybe
import org.koin.java.KoinJavaComponent

class DefaultStaysPromosGenerator(
    private val application: Application,
    private val accountPreferencesStorage: UserAccountRepository,
    private val locationController: LocationProvider,
    private val nearbyCitiesRepository: NearbyCitiesService,
    private val schedulersProvider: SchedulerProvider
) : StaysPromosGenerator {

    /**
     * Resolved from Koin on every access rather than taken through the constructor, so each
     * airport lookup fetches the service again.
     */
    private val airportDetailsService: AirportApi
        get() = KoinJavaComponent.get<AirportApi>(AirportApi::class.java)

    private fun findAirportCoordinates(): Maybe<Pair<Double, Double>> {
        // No home airport code gives an empty result, which makes generateLocationForStaysPromos
        // skip the distance check.
        return accountPreferencesStorage.homeAirportCode
            ?.let { homeAirportCode ->
                airportDetailsService.getAirportDetails(homeAirportCode)
                    .map { airportDetails -> airportDetails.latitude to airportDetails.longitude }
            } ?: Maybe.empty()
    }

    override fun generateDatesForStaysPromos(hotelSearchLocation: StaysSearchRequestLocation): HotelSearchRequestDates {
        // The check-in default depends on the location's earliest allowed date, and the checkout
        // default is computed from the already resolved check-in, so these two reads must stay in
        // this order.
        val checkinDate = SearchParamsStorage.getHotelCheckinDate(application, ParamsStorageType.SUBMITTED_REQUEST, StaysDatesHelper.getEarliestDateAllowed(hotelSearchLocation))
        val checkoutDate = SearchParamsStorage.getHotelCheckoutDate(application, ParamsStorageType.SUBMITTED_REQUEST, StaysDatesHelper.getDefaultCheckoutDate(checkinDate))
        return HotelsDatesData(checkinDate, checkoutDate)
    }

    override fun generateLocationForStaysPromos(
        isExistingRequestForCurrentLocation: Boolean,
        existingRequestLocation: StaysSearchRequestLocation?
    ): Maybe<Pair<StaysSearchRequestLocation, Boolean>> {
        // observeOn moves the lookups inside flatMap onto the I/O scheduler. The inner
        // switchIfEmpty covers both a missing airport and a distance branch that finds no nearby
        // city. The outer fallback is built eagerly, so the stored search is read when this method
        // is called.
        return locationController.getFastLocationCoordinates()
            .observeOn(schedulersProvider.io())
            .flatMap { currentLocation ->
                findAirportCoordinates()
                    .flatMap { airportLatLng ->
                        getLocationBasedOnHomeAirportDistance(
                            isExistingRequestForCurrentLocation, existingRequestLocation,
                            currentLocation.first, currentLocation.second,
                            airportLatLng.first, airportLatLng.second
                        )
                    }
                    .switchIfEmpty(getDefaultLocation(isExistingRequestForCurrentLocation, existingRequestLocation, currentLocation.first, currentLocation.second))
            }
            .switchIfEmpty(getLatestSearch(existingRequestLocation))
    }

    /**
     * This method decides which location should be used to generate the smarties and promos, based on the distance from your current
     * location, and the location of your home airport. It determines whether these locations are within {@link #MAX_MILES_FROM_AIRPORT} miles or not.
     */
    private fun getLocationBasedOnHomeAirportDistance(
        isExistingRequestForCurrentLocation: Boolean,
        existingRequestLocation: StaysSearchRequestLocation?,
        currentLatitude: Double,
        currentLongitude: Double,
        airportLatitude: Double,
        airportLongitude: Double
    ): Maybe<Pair<StaysSearchRequestLocation, Boolean>> {
        // The distance is converted from meters to miles before comparing. For example, 100,000 m
        // is about 62 miles, above the limit, so the nearest city is used. 40,000 m, about 25
        // miles, keeps the default choice, and exactly 50 miles is not above the limit.
        val distFromAirport = MapUtils.calculateDistance(currentLatitude, currentLongitude, airportLatitude, airportLongitude)
        val milesToPositionofCurrentLocation = DistanceUnit.METERS.toMiles(distFromAirport.toDouble())

        return if (milesToPositionofCurrentLocation > MAX_MILES_FROM_AIRPORT) {
            getNearbyCityLocationParams(currentLatitude, currentLongitude)
        } else {
            getDefaultLocation(isExistingRequestForCurrentLocation, existingRequestLocation, currentLatitude, currentLongitude)
        }
    }

    private fun getNearbyCityLocationParams(
        currentLatitude: Double,
        currentLongitude: Double
    ): Maybe<Pair<StaysSearchRequestLocation, Boolean>> {
        // Only the first city of a non-empty list is used; its cityId serves as both locationID
        // and cityIdForBuzz, the type is always CITY, and the flag is true.
        return nearbyCitiesRepository.listNearbyCities(currentLatitude, currentLongitude)
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .map { nearbyCity ->
                StaysSearchRequestLocation(
                    displayName = nearbyCity.displayName,
                    searchFormPrimary = nearbyCity.searchFormPrimary,
                    searchFormSecondary = nearbyCity.searchFormSecondary,
                    locationType = SearchLocationType.CITY,
                    locationID = StaysSearchRequestLocationIDSimple(nearbyCity.cityId),
                    cityIdForBuzz = nearbyCity.cityId
                )
            }
            .map { nearbyCity -> nearbyCity to true }
    }

    /**
     * Determines which location to use to generate recommendations for the smarty panel: the nearby city of the current location,
     * the existing request location, or the last search (falling back to the nearby city)
     */
    private fun getDefaultLocation(
        isExistingRequestForCurrentLocation: Boolean,
        existingRequestLocation: StaysSearchRequestLocation?,
        latitude: Double,
        longitude: Double
    ): Maybe<Pair<StaysSearchRequestLocation, Boolean>> {
        // The current-location flag wins even when a request location is given, and an empty city
        // list then ends empty with no fallback here. A given request location is returned with
        // false and no type check.
        return when {
            isExistingRequestForCurrentLocation -> getNearbyCityLocationParams(latitude, longitude)
            existingRequestLocation != null -> Maybe.just(existingRequestLocation to false)
            else -> getLastSmartySearchLocation(latitude, longitude)
        }
    }

    private fun getLastSmartySearchLocation(
        latitude: Double,
        longitude: Double
    ): Maybe<Pair<StaysSearchRequestLocation, Boolean>> {
        // Passing null forces the stored submitted search to be read; if it is missing or of a
        // type without promo info, the nearest city is used.
        return getLatestSearch(null)
            .switchIfEmpty(getNearbyCityLocationParams(latitude, longitude))
    }

    private fun getLatestSearch(existingRequestLocation: StaysSearchRequestLocation?): Maybe<Pair<StaysSearchRequestLocation, Boolean>> {
        // A given request location is used as-is; only a location read from storage is filtered by
        // type.
        var latestSearchLocation = existingRequestLocation
        if (latestSearchLocation == null) {
            val lastSearchLocation = SearchParamsStorage.getStaysSearchLocation(
                application,
                ParamsStorageType.SUBMITTED_REQUEST,
                null
            )

            latestSearchLocation = lastSearchLocation?.takeIf { isThereLocationInfoForPromos(it) }
        }
        return latestSearchLocation?.let { Maybe.just(it to false) } ?: Maybe.empty()
    }

    private fun isThereLocationInfoForPromos(location: StaysSearchRequestLocation): Boolean {
        // Only these eight location types count as having promo location info; any other type
        // fails the check.
        return location.locationType === SearchLocationType.CITY ||
            location.locationType === SearchLocationType.AIRPORT ||
            location.locationType === SearchLocationType.LANDMARK ||
            location.locationType === SearchLocationType.REGION ||
            location.locationType === SearchLocationType.FREE_REGION ||
            location.locationType === SearchLocationType.NEIGHBORHOOD ||
            location.locationType === SearchLocationType.COUNTRY ||
            location.locationType === SearchLocationType.PLACE_ID
    }


    companion object {

        /**
         * Distance from the home airport beyond which the nearby city of the current location is used.
         */
        private const val MAX_MILES_FROM_AIRPORT = 50
    }
}
