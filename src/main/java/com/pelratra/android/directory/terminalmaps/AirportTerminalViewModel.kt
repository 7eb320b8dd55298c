/*
 * Turns a text query into map coordinates by geocoding it off the main thread, then publishes the
 * first match through liveCoordinates. A null value signals either no match or a failure, and the
 * observing screen shows both as a retryable error. Each refresh starts an independent lookup, and
 * its subscription is not kept.
 */
package com.pelratra.android.directory.terminalmaps

import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rx.SchedulerProvider
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.KAYAK
import com.pelratra.android.core.SimpleOptional
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.util.KayakLogger
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AirportTerminalViewModel : ViewModel(), KoinComponent {

	/**
	 * Holds null after an empty result or an error; otherwise it holds the last point found.
	 */
	var liveCoordinates = MutableLiveData<LatLng>()

	private val schedulersProvider: SchedulerProvider by inject()

	fun refresh(query: String) {
		fetchCoordinates(query)
	}

	private fun fetchCoordinates(query: String) {
		Single
			.fromSupplier {
				// Asks the platform Geocoder for at most one match; the call blocks, so it runs on
				// the io scheduler chosen below.
				SimpleOptional(Geocoder(KAYAK.getApp()).getFromLocationName(query, 1))
			}
			// An empty geocoder result reports missing coordinates and ends the chain
			.filter { simpleOptional ->
				if (CollectionUtils.isEmpty(simpleOptional.get())) {
					liveCoordinates.postValue(null)
					false
				} else {
					true
				}
			}
			.map { simpleOptional ->
				val location = simpleOptional.get()[0]
				// Only the first returned address is used.
				LatLng(location.latitude, location.longitude)
			}
			.subscribeOn(schedulersProvider.io())
			.subscribe(
				{ latLng -> liveCoordinates.postValue(latLng) },
				{ throwable ->
					KayakLogger.crashlytics(throwable)
					liveCoordinates.postValue(null)
				}
			)
	}

}
