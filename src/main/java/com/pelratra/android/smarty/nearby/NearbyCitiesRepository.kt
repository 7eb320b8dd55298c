/*
 * Looks up cities near a coordinate through NearbyCitiesApi, which it resolves from Koin on every
 * call.
 */
package com.pelratra.android.smarty.nearby

import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.api.NearbyCitiesApi
import com.pelratra.android.smarty.model.City
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

/**
 * A [NearbyCitiesService] that uses [NearbyCitiesApi].
 */
class NearbyCitiesRepository : NearbyCitiesService {

    private val service: NearbyCitiesApi
        get() = KoinJavaComponent.get(NearbyCitiesApi::class.java)

    override fun listNearbyCities(latitude: Double, longitude: Double): Single<List<City>> {
        return service.getNearbyCities(latitude, longitude)
                .onErrorResumeNext { error ->
                    KayakLogger.crashlytics(error)
                    // Errors are passed to the logger's crashlytics method and replaced by an
                    // empty list, so callers get an empty result rather than onError.
                    Single.just(emptyList())
                }
    }
}
