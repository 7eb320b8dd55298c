/*
 * Looks up airports near a coordinate through AirportsApi, which it resolves from Koin on every
 * call.
 */
package com.pelratra.android.smarty.nearby

import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.api.AirportsApi
import com.pelratra.android.smarty.model.SmartyLocationDetails
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

/**
 * A [NearbyAirportsService] that uses [AirportsApi].
 */
class NearbyAirportsRepository : NearbyAirportsService {

    private val service: AirportsApi
        get() = KoinJavaComponent.get(AirportsApi::class.java)

    override fun listNearbyAirports(latitude: Double?, longitude: Double?, isMetroCodesIgnored: Boolean): Single<List<SmartyLocationDetails>> {
        return service.getNearbyAirports(latitude, longitude, isMetroCodesIgnored)
                .onErrorResumeNext { error ->
                    KayakLogger.crashlytics(error)
                    // A failed request is passed to the logger's crashlytics method and turned
                    // into an empty list, so subscribers never get onError and cannot tell a
                    // failure from no airports.
                    Single.just(emptyList())
                }
    }
}
