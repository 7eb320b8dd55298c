/*
 * Picks the airport code for front-door flight deals and then loads the deals for it.
 * getAirportCode first uses the profile's home airport. Failing that, it uses the nearest airport
 * from a fast location fix, but only when location is enabled and fine-location permission is
 * granted. Otherwise it uses the origin of the last submitted flight search, or completes empty.
 * getDeals asks the Koin-resolved API for a fixed number of deals for whichever code the caller
 * passes.
 */
package com.pelratra.android.frontdoor.deals

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.rx.SchedulerProvider
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.flightdeals.FlightDealsApi
import com.pelratra.android.frontdoor.flightdeals2.FlightDealsResponse
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import org.koin.java.KoinJavaComponent

class FrontDoorDealsRepository(
    val appContext: Context,
    private val schedulers: SchedulerProvider,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val locationController: LocationProvider,
    private val userRepository: ProfileRepository
) : FrontDoorDealsSource {

    /**
     * Looked up from Koin each time the property is read, so the repository keeps no API instance
     * of its own.
     */
    private val flightDealsApiService: FlightDealsApi
        get() = KoinJavaComponent.get<FlightDealsApi>(FlightDealsApi::class.java)

    /**
     * Only fine location counts; with just coarse location granted, getAirportCode skips the
     * location lookup.
     */
    private val isLocationPermissionsGranted: Boolean
        get() = androidx.core.content.ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun getAirportCode(): Maybe<String> {
        val homeAirport: String? = userRepository.homeAirportCode
        // Storage is read when getAirportCode is called, not when the returned Maybe is
        // subscribed.
        val paramsFlightOrigin = SearchParamsStorage.getFlightOrigin(appContext, ParamsStorageType.SUBMITTED_REQUEST, null)
        val submittedOrigin: Maybe<String> = if (paramsFlightOrigin != null) Maybe.just(paramsFlightOrigin.airportCode) else Maybe.empty()
        // A blank home airport code is treated the same as an unset one.
        val nearAirport: Maybe<String> = if (!homeAirport.isNullOrBlank()) {
            Maybe.just(homeAirport)
        } else if (locationController.isLocationEnabled() && isLocationPermissionsGranted) {
            // If the fix is empty or no airports are nearby, this falls back to the submitted
            // origin; errors are not switched and still reach the subscriber.
            locationController.getFastLocationCoordinates().observeOn(schedulers.io())
                .flatMapSingle { nearbyAirportsRepository.listNearbyAirports(it.first, it.second, false) }
                .filter { it.isNotEmpty() }
                .map { it.first().airportCode }
                .switchIfEmpty(submittedOrigin)
        } else {
            submittedOrigin
        }
        return nearAirport
    }

    override fun getDeals(airportCode: String): Single<FlightDealsResponse> {
        return flightDealsApiService.getDeals(airportCode, FRONT_DOOR_DEALS_COUNT)
    }

    companion object {
        /**
         * Passed as the deal count to every getDeals request.
         */
        private const val FRONT_DOOR_DEALS_COUNT = 8
    }
}
