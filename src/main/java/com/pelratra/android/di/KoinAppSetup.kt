/*
 * Builds the app's Koin dependency graph and starts it. appModule binds core services, filter
 * handling, server selection, locale and branding to interfaces. Most bindings are lazily created
 * singletons; disposables and the services made by ServiceFactory.newService are factories that
 * build a new object per request. setup() starts Koin with the Android context, a Logcat logger,
 * appModule and many feature modules, and does nothing if a global Koin context already exists.
 * Two private helpers return an existing singleton under a second interface, so both types resolve
 * to the same object.
 */
package com.pelratra.android.di

import android.content.Context
import androidx.core.text.BidiFormatter
import com.pelratra.android.Branding
import com.pelratra.android.DarkModeTracker
import com.pelratra.android.DarkModeTracking
import com.pelratra.android.DefaultBranding
import com.pelratra.android.FlavorChecker
import com.pelratra.android.MainFontBranding
import com.pelratra.android.MontserratBranding
import com.pelratra.android.SansSerifBranding
import com.pelratra.android.appbase.IntentFactory
import com.pelratra.android.appbase.WebViewLauncher
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.MapStyleApplierImpl
import com.pelratra.android.common.appsettings.AppConfigImpl
import com.pelratra.android.common.appsettings.RtlLayoutChecker
import com.pelratra.android.common.models.CurrencyIntentHelper
import com.pelratra.android.common.server.ServerDataApi
import com.pelratra.android.common.servercache.ServerListCache
import com.pelratra.android.common.servercache.ServerPreferencesStore
import com.pelratra.android.common.servers.ServerRepositoryImpl
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.location.CrashlyticsLogger
import com.pelratra.android.common.location.ServerUrls
import com.pelratra.android.core.lifecycle.AppStateModules.appStateModule
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.rx.RxSchedulers
import com.pelratra.android.core.session.SessionApi
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.BidiLocalizedStrings
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.cart.filter.FilterChangeDispatcher
import com.pelratra.android.cart.filter.FilterUpdateCallback
import com.pelratra.android.filterselection.FilterSelectionBroadcaster
import com.pelratra.android.filterselection.FilterSelectionRepository
import com.pelratra.android.filterselection.FilterSelectionSearchStateProcessor
import com.pelratra.android.filterselection.LocalFilterSelectionBroadcaster
import com.pelratra.android.filterselection.SwitchingFilterSelectionRepository
import com.pelratra.android.cars.filterchanges.FilterChangeProcessor as FilterTrackingProcessor
import com.pelratra.android.hotelscombined.HcTrackingScheduler
import com.pelratra.android.locale.LocaleManager
import com.pelratra.android.locale.LocaleTracker
import com.pelratra.android.login.LoginActivityIntentFactory
import com.pelratra.android.preferences.PreferencesClient
import com.pelratra.android.pricefreeze.PriceFreezeOfferCollator
import com.pelratra.android.pricefreeze.PriceFreezeResultCollator
import com.pelratra.android.search.filters.ui.FilterSelectionService
import com.pelratra.android.search.filters.ui.SearchExecutionListener
import com.pelratra.android.flights.config.flightSearchModule as sharedFlightSearchModule
import com.pelratra.android.hotels.search.iris.stays.StoredFilterApplier
import com.pelratra.android.deeplink.SearchRequestPersister
import com.pelratra.android.deeplink.SearchRequestUpdater
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController
import com.pelratra.android.streamingsearch.filterreapply.FilterChangeProcessorImpl as FilterReapplyProcessor
import com.pelratra.android.streamingsearch.filterreapply.FilterSelectionsRepository
import com.pelratra.android.streamingsearch.filterreapply.FilterSelectionsStore
import com.pelratra.android.streamingsearch.filterreapply.StreamingFilterReapplier
import com.pelratra.android.streamingsearch.params.GroundTransferSearchParamsRepository
import com.pelratra.android.streamingsearch.params.GroundTransferSearchParamsStore
import com.pelratra.android.streamingsearch.results.list.flight.SponsoredResultImpressionTracker
import com.pelratra.android.streamingsearch.results.list.flight.SponsoredResultTracker
import com.pelratra.android.streamingsearch.service.StreamingSearchServiceManager
import com.pelratra.android.web.DefaultWebViewOpener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import app.rx.SchedulerProvider
import com.pelratra.android.di.AppModule.appBaseModule
import com.pelratra.android.di.BackgroundJobs.backgroundJobModule
import com.pelratra.android.di.NetworkModule.networkModule
import com.pelratra.android.di.TrackingModule.analyticsModule
import com.pelratra.android.di.UserModules.userModule
import com.pelratra.android.di.AttributionModules.adsModule
import com.pelratra.android.di.LocationModules.locationModule
import com.pelratra.android.di.VestigoModule.vestigoModule
import com.pelratra.android.di.FrontDoorModule.frontDoorModule
import com.pelratra.android.di.WatchlistModule.watchlistModule
import com.pelratra.android.di.DirectoryModule.flightDirectoryModule
import com.pelratra.android.di.HotelSearchModule.hotelSearchModule
import com.pelratra.android.di.FlightSearchModule.flightSearchModule
import com.pelratra.android.di.ClientExperimentModule.clientExperimentModule
import com.pelratra.android.di.TripsModule.tripsBaseModule
import com.pelratra.android.di.TripDetailsModule.tripDetailsModule
import com.pelratra.android.di.GuidesKoinModule.guidesModule
import com.pelratra.android.di.CurrencyKoinModules.currencyModule
import com.pelratra.android.di.PriceAlertsModule.priceAlertsModule
import com.pelratra.android.di.ProviderStylingModule.providerStylingModule
import com.pelratra.android.di.K4bModules.k4bModule
import com.pelratra.android.di.ExploreModule.exploreModule
import com.pelratra.android.di.DateSelectorModule.dateSelectorModule
import com.pelratra.android.di.RecentSearchesModules.recentSearchesModule
import com.pelratra.android.di.CarSearchModules.carSearchModule
import com.pelratra.android.di.LoginKoinModule.loginModule
import com.pelratra.android.di.CashbackModule.cashbackModule
import com.pelratra.android.di.KayakHotelsModules.kayakHotelsModule

/**
 * Declared as an object so the module and setup() exist once per process and can be reached from
 * Java through the JVM annotations below.
 */
object KoinAppSetup {

    /**
     * Exposes appModule to Java as a static field rather than through a getter.
     */
    @JvmField
    val appModule = module {
        // Each get() in these definitions is resolved when the bean is first requested, not when
        // it is declared. Order inside the module therefore does not matter, but a missing or
        // circular dependency fails only at first use.
        single<StreamingSearchServiceManager> { StreamingSearchServiceManager() }
        single<FlavorChecker> { FlavorChecker(get()) }
        single<SchedulerProvider> { RxSchedulers() }
        single<AppConfig> { AppConfigImpl() }
        single<RtlProvider> { RtlLayoutChecker() }
        single<KayakLogger> { CrashlyticsLogger() }
        // A factory, so each requester gets its own CompositeDisposable and clearing one never
        // disposes another consumer's subscriptions.
        factory<CompositeDisposable> { CompositeDisposable() }
        // Koin keeps the instance returned by PreferencesClient.getInstance(), so injected and
        // direct callers of that method share one client.
        single<PreferencesClient> { PreferencesClient.getInstance() }
        // get() here resolves the Context registered by androidContext() in setup(). The string
        // comparisons in getAppDependencies match none of the three flavor names, so the else arm
        // runs and this resolves to SansSerifBranding.
        single<Branding> { getAppDependencies(get()) }

        // One store backs two types: this binding and the SearchExecutionListener binding below,
        // through the upcast helper at the end of the object.
        single<FilterSelectionsRepository> { FilterSelectionsStore(get(), get()) }
        single<FilterReapplyController> { StreamingFilterReapplier(get(), get(), get(), get(), get()) }
        // Returns the FilterReapplyController singleton typed as StoredFilterApplier. This
        // compiles only because that interface is a supertype of FilterReapplyController, so no
        // second controller is ever built.
        single<StoredFilterApplier> { getStaysStoreToReapplyController(get()) }
        // Same pattern as the line above: SearchExecutionListener consumers receive the
        // FilterSelectionsRepository singleton, not a separate object.
        single<SearchExecutionListener> { getStoreToReapplyFiltersSearchExecutedRepository(get()) }
        single<FilterSelectionRepository> { SwitchingFilterSelectionRepository(get()) }
        // The three processors are built inside this lambda and are not registered on their own.
        // They exist once, as part of the dispatcher, and the list order is search state, then
        // tracking, then reapply.
        single<FilterUpdateCallback> {
            FilterChangeDispatcher(
                    listOf(
                            FilterSelectionSearchStateProcessor(get(), get()),
                            FilterTrackingProcessor(get(), get()),
                            FilterReapplyProcessor(get(), get(), get()),
                    ),
                    get())
        }
        // A new service object on every injection; nothing here caches it.
        factory<FilterSelectionService> { ServiceFactory.newService(FilterSelectionService::class.java) }
        single<FilterSelectionBroadcaster> { LocalFilterSelectionBroadcaster(get()) }

        single<WebViewLauncher> { DefaultWebViewOpener() }
        single<IntentFactory> { LoginActivityIntentFactory(get()) }
        // createdAtStart makes Koin build this scheduler while startKoin runs, not on first
        // request. Its three dependencies must be resolvable from the loaded modules at that
        // moment, or startup fails.
        single<HcTrackingScheduler>(createdAtStart = true) { HcTrackingScheduler(get(), get(), get()) }
        single { CurrencyIntentHelper(get()) }
        // Koin stores whatever FeatureManager.get() returns on first resolution and hands out that
        // reference afterwards.
        single<ExtendedAppConfig> { FeatureManager.get() }
        single { LocaleTracker() }
        single<GroundTransferSearchParamsStore> { GroundTransferSearchParamsRepository(get(), get(), get()) }
        single<SearchRequestPersister> { SearchRequestUpdater(get(), get(), get(), get()) }
        // Each dependency is fetched into a named local with an explicit type. Note that the
        // constructor takes serverSwitchController before serverSelectionStore, the reverse of the
        // fetch order.
        single<LocaleManager> {
            // Resolves to ServerRepositoryImpl from the binding further down, which is legal
            // because resolution is lazy.
            val serverSelectionStore = get<ServerSelectionStore>()
            val serverSwitchController = get<ServerSwitchController>()
            // SessionSettings has no binding in this module, so one of the other modules loaded in
            // setup() must provide it.
            val sessionSettings = get<SessionSettings>()
            val localeTracker = get<LocaleTracker>()
            val schedulerProvider = get<SchedulerProvider>()
            LocaleManager(serverSwitchController, serverSelectionStore, sessionSettings, localeTracker, schedulerProvider)
        }
        single<SponsoredResultTracker> { SponsoredResultImpressionTracker(get(), get()) }
        // A factory, so each consumer gets a fresh BidiLocalizedStrings; only
        // BidiFormatter.getInstance() is passed in without Koin.
        factory<LocalizedStrings> { BidiLocalizedStrings(get(), BidiFormatter.getInstance(), get()) }
        single<MapStyleApplier> { MapStyleApplierImpl(get()) }
        single<DarkModeTracker> { DarkModeTracking(get()) }
        single<ServerUrls> { ServerUrls() }
        factory<ServerDataApi> { ServiceFactory.newService(ServerDataApi::class.java) }
        single<ServerListCache> { ServerPreferencesStore(get(), get(), get()) }
        // Five constructor dependencies are resolved by type from this and the other loaded
        // modules.
        single<ServerSelectionStore> { ServerRepositoryImpl(get(), get(), get(), get(), get()) }
        // Seven dependencies are matched purely by parameter type, so adding a binding of an
        // ambiguous type could change what is injected.
        single<ServerSwitchController> {
            ServerSwitchController(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
            )
        }
        // Unlike the other service factories, SessionApi is built on ServiceFactory's
        // short-timeout HTTP client. The two null arguments are passed positionally before it.
        factory<SessionApi> { ServiceFactory.newService(SessionApi::class.java, null, null, ServiceFactory.getShortTimeoutHttpClient()) }
        single<PriceFreezeOfferCollator> { PriceFreezeResultCollator() }
    }

    // Picks the branding by the flavor this build was made for.
    private fun getAppDependencies(androidContext: Context): Branding = when {
        "checkfelix" == "momondo" -> MainFontBranding(androidContext)
        "checkfelix" == "cheapflights" -> DefaultBranding()
        "checkfelix" == "hotelscombined" -> MontserratBranding()
        else -> SansSerifBranding()
    }

    /**
     * JvmStatic lets Java call KoinAppSetup.setup(context) directly. Synchronized locks on this
     * object, so concurrent callers run the check and start one at a time.
     */
    @JvmStatic
    @Synchronized
    fun setup(androidContext: Context) {
        // startKoin throws if a global context already exists. This null check turns every call
        // after the first into a no-op, and the lock keeps two threads from both passing it.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                // Routes Koin's own log output to Logcat.
                logger(AndroidLogger())
                // Registers the given Context in the graph; bindings such as Branding obtain it
                // through get().
                androidContext(androidContext)
                // All of these modules are loaded into one global context. flightSearchModule and
                // sharedFlightSearchModule are different modules that are imported under distinct
                // names.
                modules(listOf(
                        appModule,
                        appBaseModule,
                        appStateModule,
                        backgroundJobModule,
                        networkModule,
                        analyticsModule,
                        userModule,
                        adsModule,
                        locationModule,
                        vestigoModule,
                        frontDoorModule,
                        watchlistModule,
                        flightDirectoryModule,
                        hotelSearchModule,
                        flightSearchModule,
                        sharedFlightSearchModule,
                        clientExperimentModule,
                        PushAuthorizationModules.pushAuthorizationModule,
                        tripsBaseModule,
                        tripDetailsModule,
                        guidesModule,
                        ProfileModules.accountModule,
                        ProfileModules.preferencesModule,
                        ProfileModules.profileModule,
                        currencyModule,
                        ProfileModules.airportsModule,
                        ProfileModules.airlinesModule,
                        ProfileModules.hotelChainsModule,
                        ProfileModules.placesModule,
                        priceAlertsModule,
                        NotificationsModules.notificationsModule,
                        providerStylingModule,
                        ProfileModules.bookingProvidersModule,
                        k4bModule,
                        exploreModule,
                        dateSelectorModule,
                        recentSearchesModule,
                        carSearchModule,
                        loginModule,
                        MapsModules.mapsModule,
                        SaveToTripModules.saveToTripModule,
                        cashbackModule,
                        kayakHotelsModule
                ))
            }
        }
    }

    /**
     * Pure upcast with no wrapping: the returned reference is the controller passed in.
     */
    private fun getStaysStoreToReapplyController(controller: FilterReapplyController): StoredFilterApplier = controller

    /**
     * Pure upcast: the SearchExecutionListener binding returns the repository singleton passed in.
     */
    private fun getStoreToReapplyFiltersSearchExecutedRepository(repository: FilterSelectionsRepository): SearchExecutionListener = repository
}
