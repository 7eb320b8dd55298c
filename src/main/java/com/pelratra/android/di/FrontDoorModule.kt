package com.pelratra.android.di

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.ArBaggageToolHolder
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.frontdoor.deals.FrontDoorDealsSource
import com.pelratra.android.featureannouncement.FeatureAnnouncementStore
import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel
import com.pelratra.android.flightdeals.FlightDealsApi
import com.pelratra.android.frontdoor.FrontDoorStorage
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.FrontDoorViewModel
import com.pelratra.android.frontdoor.VerticalsProvider
import com.pelratra.android.frontdoor.actions.ActionDispatcher
import com.pelratra.android.frontdoor.feed.FrontDoorRepository
import com.pelratra.android.frontdoor.feed.FrontDoorService
import com.pelratra.android.frontdoor.flightdeals.FlightDealsViewModel
import com.pelratra.android.frontdoor.options.cartype.BaseEventEditView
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
import g.b.m.b.u
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin resolves definitions only when an instance is requested, so order inside this block does
 * not matter; PriceFreezeApi is declared after the view model that uses it and still resolves. A
 * type with no definition here or in another loaded module fails when its consumer is first
 * created, not when the module loads.
 */
object FrontDoorModule {
    // Holds the AR baggage tool availability stream, computed once from the application.
    class ArBaggageToolAvailabilityProvider(application: Application) : ArBaggageToolHolder {
        override var arBaggageToolAvailabilityObservable: u<Boolean> = checkArBaggageAvailability(application)
    }

    /**
     * Exposed as a plain static field so Java code can pass this module to Koin without a getter.
     */
    @JvmField
    val FrontdoorKoinModule = module {
        // A factory builds a new service proxy on each lookup. Every proxy is created from the
        // same Retrofit instance, so all of them share its base URL, client and converters.
        factory<FrontDoorService> {
            get<Retrofit>().create(FrontDoorService::class.java)
        }
        single<FrontDoorRepository> {
            FrontDoorRepository(get())
        }
        // Kept as a single so the dispatcher given to FrontDoorViewModel is the same instance any
        // other consumer in this container receives.
        single<ActionDispatcher> {
            ActionDispatcher()
        }
        single<ArBaggageToolHolder> {
            ArBaggageToolAvailabilityProvider(get<Application>())
        }
        single<VerticalsProvider> {
            VerticalsProvider(get())
        }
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
        single<FeatureAnnouncementStore> {
            FeatureAnnouncementStore(get())
        }
        single<FrontDoorStorage> {
            FrontDoorStorage(get())
        }
        // Each positional get() is resolved by the type of the constructor parameter in that
        // position. Reordering constructor parameters of the same type changes which instance
        // lands where without a compile error.
        single<StaysPromosGenerator> {
            StaysPromosGenerator(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get<ServerSelectionStore>()
            )
        }
        single<CarsPromosGenerator> {
            CarsPromosGenerator(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // viewModel binds the instance to the requesting ViewModelStoreOwner. It survives
        // configuration changes and is cleared with its owner.
        viewModel {
            FlightDealsViewModel(
                get<SchedulerProvider>(),
                get<FlightDealsApi>(),
                get()
            )
        }
        // Registered as a single, not through viewModel. One instance is shared by every caller
        // for the container's lifetime instead of being tied to a screen's ViewModelStore.
        single<HotelBannerViewModel> {
            HotelBannerViewModel(
                get(),
                get(),
                get(),
                get<ServerSelectionStore>(),
                get(),
                get()
            )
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
        viewModel {
            CarDriverAgeViewModel(
                get<Application>(),
                get()
            )
        }
        viewModel {
            FlightTransportationTypesViewModel(
                get(),
                get<SchedulerProvider>()
            )
        }
        viewModel {
            TripsFrontDoorViewModel(
                get<SchedulerProvider>(),
                get<Application>(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            PriceFreezeLookupViewModel(
                get<Application>(),
                get(),
                get<PriceFreezeApi>(),
                get(),
                get<SchedulerProvider>(),
                get()
            )
        }
        factory<PriceFreezeApi> {
            get<Retrofit>().create(PriceFreezeApi::class.java)
        }
        viewModel {
            GroundTransportationPTCViewModel(
                get<SchedulerProvider>(),
                get<Application>(),
                get()
            )
        }
    }
}
