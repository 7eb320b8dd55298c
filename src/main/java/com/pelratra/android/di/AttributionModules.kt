/*
 * Declares a Koin module that wires the ad price-class describers, the ad collator and the
 * attribution tracker as singles, each built lazily the first time its type is requested and then
 * shared. The two describers that take a Context and the tracker binding depend on types that this
 * module does not define. Those types must come from another module loaded into the same
 * container, or resolution fails the first time the dependent type is requested.
 */
package com.pelratra.android.di

import android.app.Application
import android.content.Context
import com.pelratra.android.AdjustAttributionTracker
import com.pelratra.android.AttributionTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.ads.model.sponsored.AdCollator
import com.pelratra.android.ads.model.sponsored.DefaultAdCollator
import com.pelratra.android.ads.model.sponsored.smart.price.IdentityPriceClassDescriber
import com.pelratra.android.ads.model.sponsored.smart.price.StarsPriceClassDescriber
import com.pelratra.android.ads.model.sponsored.smart.price.StopsPriceClassDescriber
import com.pelratra.android.tracking.analytics.TrackingManager
import app.rx.SchedulerProvider
import org.koin.dsl.module

object AttributionModules {

    /**
     * Exposed as a plain static field so Java code can hand this module to Koin at startup without
     * calling a getter.
     */
    @JvmField
    val adsModule = module {

        single<StarsPriceClassDescriber> {
            StarsPriceClassDescriber(get<Context>())
        }

        single<StopsPriceClassDescriber> {
            StopsPriceClassDescriber(get<Context>())
        }

        single<IdentityPriceClassDescriber> {
            IdentityPriceClassDescriber()
        }

        single<AdCollator> {
            DefaultAdCollator()
        }

        single<AttributionTracker> {
            getAttributionManager(
                get<Application>(),
                get<AppConfig>(),
                get<SessionManager>(),
                get<TrackingManager>(),
                get<SchedulerProvider>()
            )
        }

    }

    /**
     * Returns the interface type, so the container stores the tracker as AttributionTracker. A
     * request for AdjustAttributionTracker itself would not resolve.
     */
    internal fun getAttributionManager(
        application: Application,
        applicationSettings: AppConfig,
        sessionManager: SessionManager,
        trackingManager: TrackingManager,
        schedulersProvider: SchedulerProvider
    ) : AttributionTracker {
        return AdjustAttributionTracker(
            application,
            applicationSettings,
            sessionManager,
            trackingManager,
            schedulersProvider
        )
    }

}
