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
import g.b.m.b.d0

class AirportTerminalViewModel : ViewModel(), k.b.c.c.a {

	/**
	 * A null value signals a failed or empty lookup, which the activity shows as an error.
	 */
	var liveCoordinates = MutableLiveData<LatLng>()

	private val schedulersProvider: SchedulerProvider by k.b.c.c.inject()

	fun refresh(query: String) {
		fetchCoordinates(query)
	}

	private fun fetchCoordinates(query: String) {
		d0
			.E {
				// Only the first match is used, so one result is enough.
				SimpleOptional(Geocoder(KAYAK.getApp()).getFromLocationName(query, 1))
			}
			// An empty geocoder result reports missing coordinates and ends the chain
			.y { simpleOptional ->
				if (CollectionUtils.isEmpty(simpleOptional.get())) {
					// The activity treats this as "no location found" and shows its error view.
					liveCoordinates.postValue(null)
					false
				} else {
					true
				}
			}
			.A { simpleOptional ->
				val location = simpleOptional.get()[0]
				LatLng(location.latitude, location.longitude)
			}
			.J(schedulersProvider.io())
			.G(
				{ latLng -> liveCoordinates.postValue(latLng) },
				{ throwable ->
					KayakLogger.crashlytics(throwable)
					// Any failure is logged and reported the same way as an empty result.
					liveCoordinates.postValue(null)
				}
			)
	}

}
