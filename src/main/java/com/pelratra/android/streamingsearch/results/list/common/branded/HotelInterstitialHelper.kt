/*
 * Stores and reads per-search "interstitial" data (image path, destination name, location type and
 * destination id), kept as a Gson JSON string in SearchParamsStorage under an InterstitialType
 * key. The car, flight and hotel save methods pick the key and location type for their search,
 * then write an entry with no image path, or clear the entry when there is no usable destination.
 * updateInterstitialImage reuses the stored entry when its destinationId matches and only
 * prefetches that image. Otherwise it first saves an entry without an image, then asks
 * InterstitialImageService for a path on the io scheduler. On the main thread it prefetches the
 * returned image and saves the entry again with that path.
 */
package com.pelratra.android.streamingsearch.results.list.common.branded

import android.content.Context
import app.rx.SchedulerProvider
import com.google.gson.Gson
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.InterstitialType
import com.pelratra.android.streamingsearch.results.list.common.branded.InterstitialView.Parameter as InterstitialParameters
import com.pelratra.android.streamingsearch.service.InterstitialImageService
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.observers.DisposableMaybeObserver
import org.koin.java.KoinJavaComponent

object HotelInterstitialHelper {

    @JvmStatic
    fun saveCarInterstitialParameters(context: Context, request: StreamingCarSearchRequest) {
        // Round-trip car searches and different-drop-off car searches use separate storage keys,
        // so each keeps its own entry.
        val businessMode = if (request.isRoundTrip) InterstitialType.CAR_SAME_DROP_OFF else InterstitialType.CAR_DIFF_DROP_OFF
        val pickupLocation = request.pickupLocation
        // Without a pickup location there is no destination, so the old entry for this key is
        // cleared rather than left pointing at a previous search.
        if (pickupLocation != null) {
            saveInterstitialParameters(context, businessMode, null,
                pickupLocation.displayName, getLocationType(businessMode, false), pickupLocation.cityId)
        } else {
            clearInterstitialData(context, businessMode)
        }
    }

    @JvmStatic
    fun saveFlightInterstitialParameters(context: Context, destination: FlightSearchAirportParams) {
        val businessMode = InterstitialType.FLIGHT
        // For flights the airport code serves as the destination id, and the location type is
        // always "Airport".
        saveInterstitialParameters(context, businessMode, null,
            destination.displayName, getLocationType(businessMode, false), destination.airportCode)
    }

    @JvmStatic
    fun saveHotelInterstitialParameters(context: Context, location: StaysSearchRequestLocation?) {
        // Only COUNTRY and CITY locations get a location type; a null location or any other type
        // falls to null and clears the hotel entry.
        val locationType = when (location?.locationType) {
            SearchLocationType.COUNTRY -> getLocationType(InterstitialType.HOTEL, true)
            SearchLocationType.CITY -> getLocationType(InterstitialType.HOTEL, false)
            else -> null
        }

        if (locationType == null) {
            clearInterstitialData(context, InterstitialType.HOTEL)
        } else {
            // locationType is non-null only when location was non-null, so the !! holds here; the
            // cast throws ClassCastException if locationID is any other subtype.
            val locationId = (location!!.locationID as StaysSearchRequestLocationIDSimple).id
            saveInterstitialParameters(context, InterstitialType.HOTEL,
                null, location.displayName, locationType, locationId)
        }
    }

    private fun preFetchInterstitialImage(imagePath: String?) {
        // fetch() loads the image into Picasso's cache without a target view, at high priority.
        Picasso.get().load(imagePath).priority(Picasso.Priority.HIGH).fetch()
    }

    private fun clearInterstitialData(context: Context, storageKey: InterstitialType) {
        SearchParamsStorage.saveInterstitialData(context, null, storageKey)
    }

    private fun getLocationType(storageKey: InterstitialType, isCountry: Boolean): String {
        // isCountry changes the result only for HOTEL, e.g. (HOTEL, true) gives "Country" and
        // (CAR_DIFF_DROP_OFF, true) gives "City". A new InterstitialType constant will not compile
        // until it is handled here.
        return when (storageKey) {
            InterstitialType.FLIGHT, InterstitialType.MULTI_CITY_FLIGHT -> "Airport"
            InterstitialType.HOTEL -> if (isCountry) "Country" else "City"
            InterstitialType.CAR_SAME_DROP_OFF, InterstitialType.CAR_DIFF_DROP_OFF -> "City"
        }
    }

    @JvmStatic
    fun getInterstitialParameters(context: Context, storageKey: InterstitialType): InterstitialParameters? {
        val interstitialData = SearchParamsStorage.getInterstitialData(context, storageKey)
        // Returns null when nothing is stored for the key; otherwise Gson maps the JSON written by
        // saveInterstitialParameters back into a Parameter.
        return if (interstitialData != null) Gson().fromJson(interstitialData, InterstitialParameters::class.java) else null
    }

    @JvmStatic
    fun updateInterstitialImage(activity: BaseDrawerActivity, storageKey: InterstitialType, destinationName: String?, destinationId: String?, isCountry: Boolean) {
        val schedulersProvider: SchedulerProvider = KoinJavaComponent.get(SchedulerProvider::class.java)
        val interstitialParams = getInterstitialParameters(activity, storageKey)
        // A matching id means the stored image path is reused with no service call. Two null ids
        // also count as a match.
        if (interstitialParams != null && interstitialParams.destinationId == destinationId) {
            preFetchInterstitialImage(interstitialParams.imagePath)
        } else {
            val locationType = getLocationType(storageKey, isCountry)
            // Saving before the request makes the stored entry name the new destination at once,
            // with a null image path until the lookup succeeds.
            saveInterstitialParameters(activity, storageKey, null, destinationName, locationType, destinationId)
            // Without a destination id no image lookup is made, and the entry keeps its null image
            // path.
            if (destinationId != null) {
                activity.addSubscription(updateInterstitialImageObservable(activity, destinationId, locationType)
                    .observeOn(schedulersProvider.main())
                    .subscribeWith(object : DisposableMaybeObserver<String>() {

                        override fun onError(e: Throwable) {
                            // Errors are only logged, so the entry saved above stays without an
                            // image path.
                            Rx3Utils.rx3LogExceptions().accept(e)
                        }

                        override fun onComplete() {
                            // no-op
                        }

                        override fun onSuccess(imagePath: String) {
                            preFetchInterstitialImage(imagePath)
                            // Overwrites the entry saved before the request with the same fields
                            // plus the resolved image path.
                            saveInterstitialParameters(activity, storageKey, imagePath, destinationName, locationType, destinationId)

                        }
                    }))
            }
        }
    }

    @JvmStatic
    fun updateInterstitialImageObservable(context: Context, destinationId: String, locationType: String): Maybe<String> {
        val schedulersProvider: SchedulerProvider = KoinJavaComponent.get(SchedulerProvider::class.java)
        // The service call is subscribed on the io scheduler; callers choose where to observe, and
        // updateInterstitialImage observes on main.
        return InterstitialImageService.getInterstitialImagePath(context, locationType, destinationId)
            .subscribeOn(schedulersProvider.io())
    }

    @JvmStatic
    fun saveInterstitialParameters(context: Context, storageKey: InterstitialType, imagePath: String?, destinationName: String?, locationType: String?, destinationId: String?) {
        // Constructor order is imagePath, destinationName, locationType, destinationId.
        val interstitialParams = InterstitialParameters(imagePath, destinationName, locationType, destinationId)
        val executingBusinessDataString = Gson().toJson(interstitialParams)
        SearchParamsStorage.saveInterstitialData(context, executingBusinessDataString, storageKey)
    }
}
