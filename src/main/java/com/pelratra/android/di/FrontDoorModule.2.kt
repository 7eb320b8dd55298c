package com.pelratra.android.di

import android.app.Application
import android.os.Build
import com.google.ar.core.ArCoreApk
import com.google.gson.GsonBuilder
import com.pelratra.android.ArBaggageToolHolder
import com.pelratra.android.banner.Banner
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.dynamicunits.network.UnitJsonDeserializer
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.frontdoor.ConfigurableVerticalsProvider
import com.pelratra.android.frontdoor.DefaultVerticalsProvider
import com.pelratra.android.frontdoor.VerticalsProvider
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Defines front door module.
 */
object FrontDoorModule {

    /**
     * Pause between ARCore availability polls, in milliseconds, while the result is still
     * transient.
     */
    private const val AR_BAGGAGE_AVAILABILITY_CHECK_DELAY = 200L

    /**
     * Exposed as a plain static field so Java callers can read the module directly.
     */
    @JvmField
    val frontDoorModule = module {
        single(definition = FeatureAnnouncementStoreDefinition)
        single(definition = FrontDoorStorageDefinition)
        single(definition = StaysPromosGeneratorDefinition)
        single(definition = CarsPromosGeneratorDefinition)
        viewModel(definition = FlightDealsViewModelDefinition)
        single(definition = HotelBannerViewModelDefinition)
        viewModel(definition = CarDriverAgeViewModelDefinition)
        viewModel(definition = FlightTransportationTypesViewModelDefinition)
        viewModel(definition = TripsFrontDoorViewModelDefinition)
        viewModel(definition = PriceFreezeLookupViewModelDefinition)
        // Registered as a factory, so every resolution builds a new service instead of sharing
        // one.
        factory(definition = PriceFreezeApiDefinition)
        viewModel(definition = GroundTransportationPTCViewModelDefinition)
    }

    /**
     * Only one brand flavor uses the default verticals; every other build gets the configurable provider.
     */
    private fun getSearchVerticalsProvider(appConfig: ExtendedAppConfig): VerticalsProvider = if ("flavorone" == "flavortwo") {
        DefaultVerticalsProvider()
    } else {
        ConfigurableVerticalsProvider(appConfig)
    }

    private fun isArCoreApkAvailable(app: Application): ArBaggageToolHolder {
        return ArBaggageToolAvailabilityProvider(app)
    }

    /**
     * Only Banner is read through UnitJsonDeserializer; every other type uses Gson's default
     * mapping.
     */
    private fun buildGsonConverterForFrontDoorUnit(): GsonConverterFactory {
        val gson = GsonBuilder()
            .registerTypeAdapter(
                Banner::class.java,
                UnitJsonDeserializer()
            ).create()
        return GsonConverterFactory.create(gson)
    }

    // Polls ARCore until its availability is no longer transient, then emits whether it is supported.
    private fun checkArBaggageAvailability(app: Application): Observable<Boolean> {
        // ARCore is queried only on API 24 and above with the feature flag on; otherwise a single
        // false is emitted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && FeatureManager.get().Feature_Ar_Baggage_Scanner()) {
            // Each resubscription calls checkAvailability again, and repeatWhen waits 200 ms after
            // each one. takeUntil stops at the first non-transient result and filter drops the
            // transient ones, so exactly one value comes out: transient, transient, supported
            // emits one true after about 400 ms.
            Observable.fromSupplier { ArCoreApk.getInstance().checkAvailability(app.applicationContext) }
                    .repeatWhen { t ->
                        t.delay(
                                AR_BAGGAGE_AVAILABILITY_CHECK_DELAY,
                                TimeUnit.MILLISECONDS
                        )
                    }
                    .takeUntil { availability -> !availability.isTransient() }
                    .filter { availability -> !availability.isTransient() }
                    .map { it.isSupported }
        } else
            Observable.just(false)
    }

    private class ArBaggageToolAvailabilityProvider(private val app: Application) : ArBaggageToolHolder {
        /**
         * Each call returns a new cold Observable, so every subscriber starts its own polling.
         */
        override fun isAvailable(): Observable<Boolean> = FrontDoorModule.checkArBaggageAvailability(app)
    }
}
