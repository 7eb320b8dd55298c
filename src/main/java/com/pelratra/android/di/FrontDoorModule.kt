/*
 * Wires the front door types into Koin: one module maps each search form, carousel, option sheet,
 * deals, trips and feature announcement type to a definition. For each entry it chooses whether
 * Koin keeps one shared instance, builds a new one per lookup, or scopes it to a view model owner.
 * Most entries hand the Koin scope and the lookup's parameters to a definition function, while the
 * option sheet view models are built inline from resolved dependencies. Helper functions supply
 * the verticals provider, a Gson converter for front door units, and an AR baggage availability
 * stream that polls ARCore only on recent devices with the feature flag on.
 */
package com.pelratra.android.di

import android.app.Application
import android.os.Build
import app.rx.SchedulerProvider
import com.google.ar.core.ArCoreApk
import com.google.gson.GsonBuilder
import com.pelratra.android.Branding
import com.pelratra.android.banner.Banner
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.dynamicunits.network.UnitJsonDeserializer
import com.pelratra.android.featureannouncement.FeatureAnnouncementStore
import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.flightdeals.FlightDealsApi
import com.pelratra.android.frontdoor.ConfigurableVerticalsProvider
import com.pelratra.android.frontdoor.DefaultVerticalsProvider
import com.pelratra.android.frontdoor.FrontDoorStorage
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.FrontDoorViewModel
import com.pelratra.android.frontdoor.VerticalsProvider
import com.pelratra.android.frontdoor.actions.ActionDispatcher
import com.pelratra.android.frontdoor.cartype.CabinClassViewModel
import com.pelratra.android.frontdoor.cartype.CarDriverAgeViewModel
import com.pelratra.android.frontdoor.cartype.CarTypeFilterViewModel
import com.pelratra.android.frontdoor.cartype.FlightStopsViewModel
import com.pelratra.android.frontdoor.cartype.FlightTransportationTypesViewModel
import com.pelratra.android.frontdoor.cartype.GroundTransportationPTCViewModel
import com.pelratra.android.frontdoor.cartype.HotelGuestsOptionsViewModel
import com.pelratra.android.frontdoor.cartype.IncludedBagsViewModel
import com.pelratra.android.frontdoor.cartype.PackagePTCViewModel
import com.pelratra.android.frontdoor.cartype.StaysPropertyTypeFilterViewModel
import com.pelratra.android.frontdoor.deals.FrontDoorDealsSource
import com.pelratra.android.frontdoor.feed.FrontDoorRepository
import com.pelratra.android.frontdoor.feed.FrontDoorService
import com.pelratra.android.frontdoor.flightdeals.FlightDealsViewModel
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.groundtransfer.GroundTransferSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel
import com.pelratra.android.frontdoor.stays.CarTypeCarouselViewModel
import com.pelratra.android.frontdoor.stays.CarsPromosGenerator
import com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel
import com.pelratra.android.frontdoor.stays.StaysByPropertyTypeViewModel
import com.pelratra.android.frontdoor.stays.StaysPromosGenerator
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel
import com.pelratra.android.kayakhotels.banner.HotelBannerViewModel
import com.pelratra.android.pricefreeze.PriceFreezeApi
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel
import com.pelratra.android.smarty.api.PackageSearchHistory
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

object FrontDoorModule {

    /**
     * Pause in milliseconds between ARCore availability checks while the answer is still
     * transient.
     */
    private const val AR_BAGGAGE_AVAILABILITY_CHECK_DELAY = 200L

    @JvmField
    val frontDoorModule = module {
        // Each definition function receives the scope (this) for its own get() calls and the
        // parameters holder (it) given at lookup, which is empty unless the caller passes
        // parametersOf.
        single { FeatureAnnouncementStoreDefinition(this, it) }
        single { FrontDoorStorageDefinition(this, it) }
        single { StaysPromosGeneratorDefinition(this, it) }
        single { CarsPromosGeneratorDefinition(this, it) }
        viewModel { FlightDealsViewModelDefinition(this, it) }
        single { HotelBannerViewModelDefinition(this, it) }
        viewModel { CarDriverAgeViewModelDefinition(this, it) }
        viewModel { FlightTransportationTypesViewModelDefinition(this, it) }
        viewModel { TripsFrontDoorViewModelDefinition(this, it) }
        viewModel { PriceFreezeLookupViewModelDefinition(this, it) }
        factory { PriceFreezeApiDefinition(this, it) }
        viewModel { GroundTransportationPTCViewModelDefinition(this, it) }
        // A factory builds a new service proxy on each lookup, with the converter that reads the
        // front door units.
        factory<FrontDoorService> { FrontDoorServiceFactory(this, it) }
        single<FrontDoorRepository> {
            FrontDoorDefaultServiceFactory(this, it)
        }
        // One dispatcher is created on first request and shared by every consumer in the
        // container.
        single<ActionDispatcher> {
            ActionDispatcher()
        }
        // As a single, the holder and its availability stream are built once per container and
        // read by every consumer.
        single<Branding.ArBaggageToolHolder> { ArCoreAvailabilityFactory(this, it) }
        single<VerticalsProvider> { SearchVerticalsProviderFactory(this, it) }
        factory<FlightDealsApi> { FlightDealsApiServiceFactory(this, it) }
        single<FrontDoorDealsSource> {
            ContextBoundServiceFactory(this, it)
        }
        factory<FrontDoorTracker> {
            FrontDoorRepositoryFactory(this, it)
        }
        single<PackageSearchHistory> {
            SmartyConfigSingletonFactory(this, it)
        }
        // The factory resolves the front door view model's dependencies in constructor order.
        viewModel { FrontDoorViewModelFactory(this, it) }
        viewModel {
            FlightSearchViewModelFactory(this, it)
        }
        viewModel {
            HotelSearchViewModelFactory(this, it)
        }
        viewModel {
            CarSearchViewModelFactory(this, it)
        }
        viewModel {
            PackageSearchFormViewModelFactory(this, it)
        }
        viewModel {
            GroundTransferSearchFormViewModelFactory(this, it)
        }
        // These three are registered as single, so one instance lives for the whole container
        // rather than per view model owner, and its state is shared by every screen that resolves
        // it.
        single<NearbyHotelsViewModel> {
            FrontDoorSearchServiceFactory(this, it)
        }
        single<StaysByPropertyTypeViewModel> {
            FrontDoorSyncServiceFactory(this, it)
        }
        single<CarTypeCarouselViewModel> {
            FrontDoorAnalyticsServiceFactory(this, it)
        }
        // The search form option sheets' view models.
        viewModel { BannerViewModelFactory(this, it) }
        viewModel { NotificationViewModelFactory(this, it) }
        viewModel { OffersViewModelFactory(this, it) }
        viewModel { DealsViewModelFactory(this, it) }
        viewModel {
            // The untyped get() takes its type from the constructor's parameter.
            HotelGuestsOptionsViewModel(get())
        }
        viewModel {
            StaysPropertyTypeFilterViewModel(
                get(),
                get<SchedulerProvider>(),
                get<ServerSelectionStore>()
            )
        }
        viewModel {
            FeatureAnnouncementViewModelFactory(this, it)
        }
        // The sheet passes the delegate it edits as the definition parameter.
        viewModel { (ptcDelegate: PackagePTCDelegate) ->
            PackagePTCViewModel(get<Application>(), ptcDelegate)
        }
        viewModel {
            CarTypeFilterViewModel(get<Application>(), get<SchedulerProvider>(), get<ServerSelectionStore>())
        }
    }

    /**
     * Only one brand flavor uses the default verticals; every other build gets the configurable provider.
     */
    internal fun getSearchVerticalsProvider(appConfig: ExtendedAppConfig): VerticalsProvider = if ("flavorone" == "flavortwo") {
        DefaultVerticalsProvider()
    } else {
        ConfigurableVerticalsProvider(appConfig)
    }

    internal fun isArCoreApkAvailable(app: Application): Branding.ArBaggageToolHolder {
        // Building the provider only assembles the cold observable; ARCore is not queried until
        // something subscribes.
        return ArBaggageToolAvailabilityProvider(app)
    }

    internal fun buildGsonConverterForFrontDoorUnit(): GsonConverterFactory {
        // Only Banner is routed through UnitJsonDeserializer; every other type in a response keeps
        // Gson's default reflective mapping. Each call builds a new Gson and converter.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                Banner::class.java,
                UnitJsonDeserializer()
            ).create()
        return GsonConverterFactory.create(gson)
    }

    // Polls ARCore until its availability is no longer transient, then emits whether it is supported.
    private fun checkArBaggageAvailability(app: Application): Observable<Boolean> {
        // The SDK level and feature flag are checked once when the stream is built, not on each
        // subscription; if either check fails the stream emits false and completes.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && FeatureManager.get().Feature_Ar_Baggage_Scanner()) {
            // Each subscription runs checkAvailability afresh. repeatWhen resubscribes 200 ms
            // after each completion, takeUntil completes after the first non-transient result, and
            // filter drops the transient ones. For example, a first check that returns a transient
            // checking state is dropped, the retry 200 ms later returns supported-installed, and
            // subscribers see a single true. The delay runs on RxJava's computation scheduler by
            // default.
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

    // Holds the AR baggage tool availability stream, computed once from the application.
    class ArBaggageToolAvailabilityProvider(application: Application) : Branding.ArBaggageToolHolder {
        /**
         * Declared var, so the holder's stream can be replaced after construction; the initial
         * stream is cold, so each subscriber starts its own polling.
         */
        override var arBaggageToolAvailabilityObservable: Observable<Boolean> = checkArBaggageAvailability(application)
    }
}
