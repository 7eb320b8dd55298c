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
import com.pelratra.android.frontdoor.options.cartype.BaseEventEditView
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin resolves definitions only when an instance is requested, so order inside this block does
 * not matter; PriceFreezeApi is declared after the view model that uses it and still resolves. A
 * type with no definition here or in another loaded module fails when its consumer is first
 * created, not when the module loads.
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
        // A factory builds a new service proxy on each lookup, with the converter that reads the
        // front door units.
        factory<FrontDoorService>(definition = FrontDoorServiceFactory)
        single<FrontDoorRepository> {
            FrontDoorRepository(get())
        }
        // Kept as a single so the dispatcher given to FrontDoorViewModel is the same instance any
        // other consumer in this container receives.
        single<ActionDispatcher> {
            ActionDispatcher()
        }
        single<Branding.ArBaggageToolHolder>(definition = ArCoreAvailabilityFactory)
        single<VerticalsProvider>(definition = SearchVerticalsProviderFactory)
        factory<FlightDealsApi> {
            get<Retrofit>().create(FlightDealsApi::class.java)
        }
        single<FrontDoorDealsSource> {
            FrontDoorDealsSource(get())
        }
        // A factory gives each consumer its own tracker. Tracker state is not shared between the
        // search-form view models.
        factory<FrontDoorTracker> {
            FrontDoorTracker()
        }
        single<PackageSearchHistory> {
            PackageSearchHistory(get())
        }
        // Named arguments keep each resolved dependency attached to its parameter even if the
        // constructor's parameter order changes.
        viewModel {
            FrontDoorViewModel(
                databaseSearchComparator = get(),
                context = get(),
                actionDispatcher = get<ActionDispatcher>(),
                analyticsReporter = get(),
                actionCreator = get(),
                requestExecutor = get(),
                frontDoorApi = get(),
                loginManager = get(),
                legacyNotification = get(),
                popUpController = get(),
                modelAdapter = get(),
                multiDashboardHandler = get(),
                frontDoorSortManager = get()
            )
        }
        viewModel {
            FlightSearchFormViewModel(
                application = get<Application>(),
                schedulerProvider = get<SchedulerProvider>(),
                calendarFormatter = get(),
                airportProvider = get(),
                airportMetadata = get(),
                travelerParams = get(),
                prefs = get(),
                serverSelectionStore = get<ServerSelectionStore>(),
                frontDoorTracker = get<FrontDoorTracker>(),
                clock = get()
            )
        }
        viewModel {
            HotelSearchFormViewModel(
                dateTimeFormatterFactory = get(),
                application = get<Application>(),
                staysTravelerParams = get(),
                schedulerProvider = get<SchedulerProvider>(),
                frontDoorTracker = get<FrontDoorTracker>(),
                clock = get()
            )
        }
        viewModel {
            CarSearchFormViewModel(
                dateTimeFormatterFactory = get(),
                application = get<Application>(),
                carTravelerParams = get(),
                schedulerProvider = get<SchedulerProvider>(),
                frontDoorTracker = get<FrontDoorTracker>(),
                clock = get()
            )
        }
        viewModel {
            PackageSearchFormViewModel(
                get<Application>(),
                get(),
                get<SchedulerProvider>(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            GroundTransferSearchFormViewModel(
                application = get<Application>(),
                prefs = get(),
                schedulerProvider = get<SchedulerProvider>(),
                calendarFormatter = get(),
                travelerParams = get(),
                trackingIntentFactory = get()
            )
        }
        // Registered as a single, like the other stays and carousel view models below. Screens
        // that inject it share one instance and its state.
        single<NearbyHotelsViewModel> {
            NearbyHotelsViewModel(
                get<FrontDoorTracker>(),
                get(),
                get()
            )
        }
        single<StaysByPropertyTypeViewModel> {
            StaysByPropertyTypeViewModel(
                get<SchedulerProvider>(),
                get()
            )
        }
        single<CarTypeCarouselViewModel> {
            CarTypeCarouselViewModel(
                get(),
                get<SchedulerProvider>(),
                get()
            )
        }
        viewModel {
            BaseEventEditView(
                get<SchedulerProvider>(),
                get(),
                get()
            )
        }
        viewModel {
            CabinClassViewModel(
                get(),
                get(),
                get<SchedulerProvider>()
            )
        }
        viewModel {
            IncludedBagsViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            FlightStopsViewModel(
                get(),
                get(),
                get<SchedulerProvider>(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            HotelGuestsOptionsViewModel(
                get(),
                get<SchedulerProvider>(),
                get(),
                get()
            )
        }
        viewModel {
            StaysPropertyTypeFilterViewModel(
                get(),
                get(),
                get<SchedulerProvider>(),
                get(),
                get<FrontDoorDealsSource>(),
                get(),
                get()
            )
        }
        viewModel {
            FeatureAnnouncementViewModel(
                get(),
                get<SchedulerProvider>(),
                get<FeatureAnnouncementStore>(),
                get()
            )
        }
        viewModel {
            PackagePTCViewModel(
                get<Application>(),
                get<SchedulerProvider>(),
                get()
            )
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
        return ArBaggageToolAvailabilityProvider(app)
    }

    /**
     * Only Banner is read through UnitJsonDeserializer; every other type uses Gson's default
     * mapping.
     */
    internal fun buildGsonConverterForFrontDoorUnit(): GsonConverterFactory {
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

    // Holds the AR baggage tool availability stream, computed once from the application.
    class ArBaggageToolAvailabilityProvider(application: Application) : Branding.ArBaggageToolHolder {
        override var arBaggageToolAvailabilityObservable: Observable<Boolean> = checkArBaggageAvailability(application)
    }
}
