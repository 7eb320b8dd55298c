/*
 * Koin wiring for location. A single PollingLocationLiveData is shared by the LocationProvider
 * that getLocationImpl assembles: a LastKnownLocationSingle and a ProviderLocationSubscriber are
 * built on it, and the subscriber is set as its location generator. All three are then wrapped in
 * a LocationTracker.
 */
package com.pelratra.android.di

import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.common.location.AndroidLocationStatus
import com.pelratra.android.common.location.LocationStatus
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.location.LastKnownLocationSingle
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.location.LocationTracker
import com.pelratra.android.core.location.PollingLocationLiveData
import com.pelratra.android.core.location.ProviderLocationSubscriber
import org.koin.dsl.module

object LocationModules {
    @JvmField
    val locationModule = module {
        single { PollingLocationLiveData() }

        // The five get() calls resolve by parameter type, so the live data passed in is the
        // singleton bound above.
        single<LocationProvider> { getLocationImpl(get(), get(), get(), get(), get()) }

        single<LocationStatus> { AndroidLocationStatus(get()) }
    }

    fun getLocationImpl(
        appContext: Context,
        locationLiveData: PollingLocationLiveData,
        applicationSettings: AppConfig,
        schedulersProvider: SchedulerProvider,
        locationUtils: LocationStatus,
    ): LocationProvider {
        val lastKnownLocationSingle =
            LastKnownLocationSingle(
                appContext,
                locationLiveData,
                applicationSettings,
                schedulersProvider,
            )

        val providerLocationSubscriber = ProviderLocationSubscriber(
            appContext,
            applicationSettings
        )
        // This changes the shared singleton, so any other holder of the live data sees this
        // subscriber as its generator.
        locationLiveData.setLocationGenerator(providerLocationSubscriber)

        return LocationTracker(
            locationLiveData,
            lastKnownLocationSingle,
            providerLocationSubscriber,
            schedulersProvider,
            { locationUtils.hasLocationTurnedOn() },
        )
    }
}
