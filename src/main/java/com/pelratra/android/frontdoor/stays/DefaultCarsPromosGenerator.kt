/*
 * Picks the pickup and drop-off locations and the dates used for car promos. Locations come from
 * the last submitted car search. Any side stored as a current-location placeholder is replaced by
 * the city nearest the device. With no stored search, both sides become that nearest city. The
 * device position is used only when location permission is held, and the nearby-city lookup runs
 * after switching to the I/O scheduler.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.PermissionHelper
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.streamingsearch.model.car.CarDateTimesData
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.params.CarSearchDateTimeDefaults
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType
import io.reactivex.rxjava3.core.Maybe

class DefaultCarsPromosGenerator(
    private val application: Application,
    private val locationController: LocationProvider,
    private val nearbyCitiesRepository: NearbyCitiesService,
    private val schedulersProvider: SchedulerProvider
) : CarsPromosGenerator {

    override fun generateDatesForCarsPromos(carSearchLocation: CarSearchLocationParams): CarDateTimesData {
        // Both stored times are read with null as the last argument and passed on unchanged;
        // turning them into request times is left to getCarSearchRequestDateTimes.
        val pickupDateTime = SearchParamsStorage.getCarPickupDateTime(application, ParamsStorageType.SUBMITTED_REQUEST, null)
        val dropOffDateTime = SearchParamsStorage.getCarDropoffDateTime(application, ParamsStorageType.SUBMITTED_REQUEST, null)
        return CarSearchDateTimeDefaults.getCarSearchRequestDateTimes(carSearchLocation, pickupDateTime, dropOffDateTime)
    }


    override fun generateLocationForCarsPromos(): Maybe<Pair<CarSearchLocationParams, CarSearchLocationParams>> {
        // The fallback Maybe is built right away as an argument, so its permission check and
        // location call run when this method runs, not on subscription; it only emits if the
        // stored search yields nothing.
        return getLatestSearch()
            .switchIfEmpty(getCurrentLocationIfNeeded(null, null))
    }

    private fun getLatestSearch(): Maybe<Pair<CarSearchLocationParams, CarSearchLocationParams>> {
        val pickupLocation = SearchParamsStorage.getCarPickupLocation(application, ParamsStorageType.SUBMITTED_REQUEST, null)
        val dropOffLocation = SearchParamsStorage.getCarDropoffLocation(application, ParamsStorageType.SUBMITTED_REQUEST, null)

        return if (pickupLocation != null && dropOffLocation != null) {
            // A placeholder side becomes null so it gets filled by the nearby city; e.g. a stored
            // real pickup city with a placeholder drop-off keeps the pickup and, with permission,
            // uses the nearest city as drop-off.
            getCurrentLocationIfNeeded(
                pickupLocation.takeIf { !it.isCurrentLocationPlaceholder },
                dropOffLocation.takeIf { !it.isCurrentLocationPlaceholder })
        } else {
            Maybe.empty()
        }
    }

    private fun getCurrentLocationIfNeeded(
        pickupLocation: CarSearchLocationParams?,
        dropOffLocation: CarSearchLocationParams?
    ): Maybe<Pair<CarSearchLocationParams, CarSearchLocationParams>> {
        return if (PermissionHelper.hasLocationPermission(application)) {
            locationController.getFastLocationCoordinates()
                .observeOn(schedulersProvider.io())
                .flatMap { currentLocation ->
                    getNearbyCityLocationParams(currentLocation.first, currentLocation.second)
                        .map { nearbyCity ->
                            (pickupLocation ?: nearbyCity) to (dropOffLocation ?: nearbyCity)
                        }
                }
        } else if (pickupLocation != null && dropOffLocation != null) {
            Maybe.just(pickupLocation to dropOffLocation)
        } else {
            Maybe.empty()
        }
    }

    private fun getNearbyCityLocationParams(currentLatitude: Double, currentLongitude: Double): Maybe<CarSearchLocationParams> {
        // An empty city list completes empty; otherwise only the first city is used, built
        // together with the device coordinates.
        return nearbyCitiesRepository.listNearbyCities(currentLatitude, currentLongitude)
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .map { nearbyCity ->
                CarSearchLocationParams.Builder.buildFrom(nearbyCity, LatLng(currentLatitude, currentLongitude))
            }
    }

}
