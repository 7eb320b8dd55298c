/*
 * Wires the Vestigo event-tracking pipeline into Koin. It binds a measurement service, a Room
 * event database, a batch controller with its scheduler, and many feature-specific tracker
 * interfaces to implementations, which resolve their constructor arguments by type through get().
 * Feature trackers receive an EventTracker built by createVestigoTracker. That tracker is a chain
 * of wrappers ending at the shared SearchIdListener singleton, and building it also hands that
 * singleton a composite of database-backed and Retrofit-backed trackers. ActivityMonitorState,
 * SignInTracker and ControllerScheduler are flagged createdAtStart, so they and everything they
 * depend on are built when Koin starts.
 */
package com.pelratra.android.di

import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.tracking.AppLaunchTracker
import com.pelratra.android.appbase.tracking.CurrencySiteTracker
import com.pelratra.android.appbase.tracking.ExploreBottomSheetTracker
import com.pelratra.android.appbase.tracking.FakeViewTracker
import com.pelratra.android.appbase.tracking.FeeAssistantTracker
import com.pelratra.android.appbase.tracking.FeedbackTracker
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.HotelDetailsTracker
import com.pelratra.android.appbase.tracking.ImageGalleryTracker
import com.pelratra.android.appbase.tracking.ModalTracker
import com.pelratra.android.appbase.tracking.NearbyAirportTracker
import com.pelratra.android.appbase.tracking.OverflowShareTracker
import com.pelratra.android.appbase.tracking.PriceAlertToggleTracker
import com.pelratra.android.appbase.tracking.ReferrerTracker
import com.pelratra.android.appbase.tracking.ResultDetailsTracker
import com.pelratra.android.appbase.tracking.SavedResultTracker
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.appbase.tracking.PricePredictionTracker
import com.pelratra.android.appbase.tracking.StayResultTracker
import com.pelratra.android.appbase.tracking.StaysMemberRateTracker
import com.pelratra.android.appbase.tracking.StaysSearchTracker
import com.pelratra.android.appbase.tracking.TooltipTracker
import com.pelratra.android.appbase.tracking.VerticalSearchEventTracker
import com.pelratra.android.appbase.tracking.VestigoReferrerTracker
import com.pelratra.android.appbase.tracking2.ComponentIdGenerator
import com.pelratra.android.appbase.tracking2.CurrencySiteChangeTracker
import com.pelratra.android.appbase.tracking2.ExploreDestinationVestigoTracker
import com.pelratra.android.appbase.tracking2.FakeViewEventTracker
import com.pelratra.android.appbase.tracking2.FeeAssistantVestigoTracker
import com.pelratra.android.appbase.tracking2.FeedbackVestigoTracker
import com.pelratra.android.appbase.tracking2.FlexDatesVestigoTracker
import com.pelratra.android.appbase.tracking2.NearbyAirportBannerTracker
import com.pelratra.android.appbase.tracking2.OverflowMenuShareTracker
import com.pelratra.android.appbase.tracking2.PriceAlertTracker
import com.pelratra.android.appbase.tracking2.PriceFreezeTracker
import com.pelratra.android.appbase.tracking2.VestigoPricePredictionTracker
import com.pelratra.android.appbase.tracking2.PromotedHotelTracker
import com.pelratra.android.appbase.tracking2.SearchFiltersVestigoTracker
import com.pelratra.android.appbase.tracking2.SmartyEventTracker
import com.pelratra.android.appbase.tracking2.StaysDetailVestigoTracker
import com.pelratra.android.appbase.tracking2.TooltipEventTracker
import com.pelratra.android.appbase.tracking2.VestigoAuthTracker
import com.pelratra.android.appbase.tracking2.VestigoImageGalleryTracker
import com.pelratra.android.appbase.tracking2.VestigoIntentBundleFactory
import com.pelratra.android.appbase.tracking2.VestigoPageViewTracker
import com.pelratra.android.appbase.tracking2.VestigoResultDetailsTracker
import com.pelratra.android.appbase.tracking2.VestigoSearchFormTracker
import com.pelratra.android.appbase.tracking2.VestigoSplashTracker
import com.pelratra.android.appbase.tracking2.VestigoStaysMemberRateTracker
import com.pelratra.android.appbase.tracking2.VestigoStaysTracker
import com.pelratra.android.appbase.tracking2.VsEventTracker
import com.pelratra.android.appbase.tracking2.WatchlistVestigoTracker
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.DefaultVestigoSmartyInputFactory
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.appbase.vestigo.VestigoSmartyInputFactory
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.lifecycle.AppStateLiveData
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.tracking.batch.controllers.ControllerScheduler
import com.pelratra.android.core.tracking.batch.controllers.ForegroundControllerScheduler
import com.pelratra.android.core.tracking.batch.controllers.VestigoController
import com.pelratra.android.core.tracking.batch.controllers.VestigoEventsController
import com.pelratra.android.core.vestigo.tracking.VestigoDebuggingEventTracker
import com.pelratra.android.core.vestigo.tracking.VestigoEventTracker
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase
import com.pelratra.android.core.vestigo.service.ActivityMonitorState
import com.pelratra.android.core.vestigo.service.AndroidActivityInfoExtractor
import com.pelratra.android.core.vestigo.service.CompositeTracker
import com.pelratra.android.core.vestigo.service.DebugModeTracker
import com.pelratra.android.core.vestigo.service.DebugPayloadTracker
import com.pelratra.android.core.vestigo.service.LocationUriTracker
import com.pelratra.android.core.vestigo.service.NoBatchTracker
import com.pelratra.android.core.vestigo.service.ReleaseOnlyTracker
import com.pelratra.android.core.vestigo.service.RetrofitVestigoTracker
import com.pelratra.android.core.vestigo.service.ScreenSizeTracker
import com.pelratra.android.core.vestigo.service.SearchIdListener
import com.pelratra.android.core.vestigo.service.SearchIdTracker
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.core.vestigo.service.VestigoActivityMonitor
import com.pelratra.android.core.vestigo.service.VestigoEnabledTracker
import com.pelratra.android.core.vestigo.service.VestigoNoBatchTracker
import com.pelratra.android.core.vestigo.service.VestigoMeasureService
import com.pelratra.android.frontdoor.base.FrontDoorVestigoTracker
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.search.hotels.model.VestigoSearchMapper as VestigoHotelSearchMapper
import com.pelratra.android.search.hotels.model.mapping.VestigoSearchFormMapper
import com.pelratra.android.streamingsearch.model.car.VestigoSearchMapper as VestigoCarSearchMapper
import com.pelratra.android.streamingsearch.model.car.vestigo.DefaultVestigoSearchMapper
import com.pelratra.android.streamingsearch.model.flight.VestigoFlightSearchMapper
import com.pelratra.android.streamingsearch.model.flight.vestigo.VestigoFlightSearchFormMapper
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferVestigoMapper as VestigoGroundTransferSearchMapper
import com.pelratra.android.streamingsearch.model.groundtransfer.vestigo.VestigoGroundTransferMapper
import com.pelratra.android.streamingsearch.model.packages.PackageVestigoMapper as VestigoPackageSearchMapper
import com.pelratra.android.streamingsearch.model.packages.vestigo.DefaultPackageVestigoMapper
import org.koin.dsl.module

/**
 * Holds the module definition together with the factory functions the module calls, so the tracker
 * graph can be built outside Koin by passing dependencies directly.
 */
internal object VestigoModule {

    @JvmField
    val vestigoModule = module(override = false, createdAtStart = false) {

        // A factory, not a single, so every injection creates a new service instance; the cast
        // narrows whatever newService returns and fails with a ClassCastException if it is another
        // type.
        factory {
            ServiceFactory.newService(VestigoMeasureService::class.java) as VestigoMeasureService
        }

        // One database per Koin container, shared by the event tracker, the batch controller and
        // the dispatching scheduler; the argument type is inferred from createDatabase's
        // parameter.
        single {
            VestigoEventsRoomDatabase.createDatabase(get())
        }

        // One generator shared app-wide, so every consumer draws component ids from the same
        // instance.
        single<ComponentIdProvider> {
            ComponentIdGenerator()
        }

        // The six get() calls resolve by the parameter types of createVestigoTracker. The last one
        // is the SearchIdListener single, so building this tracker also installs the composite
        // tracker on that shared holder. The result is bound as EventTracker, the type the feature
        // trackers below inject.
        single {
            createVestigoTracker(get(), get(), get(), get(), get(), get())
        }

        // Bound as the interface so the scheduler factory can take it as productionController
        // without knowing the concrete class.
        single<VestigoController> {
            VestigoEventsController(get(), get(), get())
        }

        // Most feature trackers below take two injected arguments resolved purely by constructor
        // parameter type, so changing a constructor signature changes what Koin looks up here.
        single<SearchPageTracker> {
            VestigoPageViewTracker(get(), get())
        }

        single<VerticalSearchEventTracker> {
            VsEventTracker(get(), get())
        }

        // No dependencies; it is injected into the activity monitor below as one of its six
        // arguments.
        single<VestigoActivityInfoExtractor> {
            AndroidActivityInfoExtractor()
        }

        // This is built eagerly when Koin starts, not on first injection, so it exists even if no
        // class ever requests an ActivityMonitorState.
        single<ActivityMonitorState>(createdAtStart = true) {
            // Its six constructor arguments are resolved at startup because of the eager flag, so
            // each of them must be resolvable as soon as Koin starts or startup fails.
            VestigoActivityMonitor(
                get(), get(), get(), get(), get(), get()
            )
        }

        single<CurrencySiteTracker> {
            CurrencySiteChangeTracker(get(), get())
        }

        single<VestigoSmartyInputFactory> {
            DefaultVestigoSmartyInputFactory()
        }

        // Bound as VestigoIntent, so consumers depend on the interface while the bundle factory
        // supplies the implementation.
        single<VestigoIntent> {
            VestigoIntentBundleFactory(get(), get())
        }

        // One of the few trackers here with three dependencies; all are resolved by type when it
        // is first requested.
        single<HistoryEventTracker> {
            SmartyEventTracker(get(), get(), get())
        }

        single<NearbyAirportTracker> {
            NearbyAirportBannerTracker(get(), get())
        }

        single<SearchFormTracker> {
            VestigoSearchFormTracker(get(), get(), get())
        }

        single<ExploreBottomSheetTracker> {
            ExploreDestinationVestigoTracker(get(), get())
        }

        // The five search mappers take no arguments. Two of them share the simple name
        // VestigoSearchMapper in different packages, which is why the imports alias them, and each
        // single is keyed by its aliased interface.
        single<VestigoFlightSearchMapper> {
            VestigoFlightSearchFormMapper()
        }
        // Keyed by the car mapper alias; without the alias this would collide with the hotel
        // mapper's type name in this file.
        single<VestigoCarSearchMapper> {
            DefaultVestigoSearchMapper()
        }

        single<VestigoPackageSearchMapper> {
            DefaultPackageVestigoMapper()
        }

        single<VestigoGroundTransferSearchMapper> {
            VestigoGroundTransferMapper()
        }

        single<VestigoHotelSearchMapper> {
            VestigoSearchFormMapper()
        }

        // Lazily created on first injection, unlike the sign-in tracker below.
        single<AppLaunchTracker> {
            VestigoSplashTracker(get(), get())
        }

        // Built eagerly at Koin start, so its four dependencies, including the EventTracker chain,
        // are also constructed at startup instead of on first sign-in.
        single<SignInTracker>(createdAtStart = true) {
            VestigoAuthTracker(get(), get(), get(), get())
        }

        single<ReferrerTracker> {
            VestigoReferrerTracker(get(), get())
        }

        single<FilterTracker> {
            SearchFiltersVestigoTracker(get(), get())
        }

        single<PriceAlertToggleTracker> {
            PriceAlertTracker(get(), get())
        }

        single<FreezeTracker> {
            PriceFreezeTracker(get(), get())
        }

        single<SavedResultTracker> {
            WatchlistVestigoTracker(get(), get())
        }

        // Same two-argument pattern as the other feature trackers; only the bound interface
        // differs.
        single<FakeViewTracker> {
            FakeViewEventTracker(get(), get())
        }

        // The single holder that createVestigoTracker both wraps and casts to SearchIdTracker.
        // Changing this binding to another SearchIdListener implementation makes that cast throw
        // when the EventTracker is first built.
        single<SearchIdListener> {
            createVestigoSearchIdHolder(get())
        }

        // Eager, so at startup it pulls in the VestigoController single and, through it, the
        // events controller and the database. Building the scheduler also runs setup with the
        // controller list before Koin hands it out.
        single<ControllerScheduler>(createdAtStart = true) {
            createVestigoEventDispatchingScheduler(get(), get(), get(), get(), get())
        }

        // Four dependencies resolved by type; it lives in the front-door package but reuses this
        // module's EventTracker chain.
        single<VestigoPickTracker> {
            FrontDoorVestigoTracker(get(), get(), get(), get())
        }

        single<OverflowShareTracker> {
            OverflowMenuShareTracker(get(), get())
        }

        single<ResultDetailsTracker> {
            VestigoResultDetailsTracker(get(), get())
        }

        single<ImageGalleryTracker> {
            VestigoImageGalleryTracker(get(), get())
        }

        single<FeeAssistantTracker> {
            FeeAssistantVestigoTracker(get(), get())
        }
        
        single<PricePredictionTracker> {
            VestigoPricePredictionTracker(get(), get())
        }

        single<TooltipTracker> {
            TooltipEventTracker(get(), get())
        }

        single<StaysMemberRateTracker> {
            VestigoStaysMemberRateTracker(get(), get())
        }

        // ModalTracker is served by a flex-dates implementation, so every injection of
        // ModalTracker gets this class.
        single<ModalTracker> {
            FlexDatesVestigoTracker(get(), get())
        }

        single<StayResultTracker> {
            PromotedHotelTracker(get(), get())
        }

        single<HotelDetailsTracker> {
            StaysDetailVestigoTracker(get(), get())
        }

        single<FeedbackTracker> {
            FeedbackVestigoTracker(get(), get())
        }

        // Last binding; each feature tracker above is created lazily unless flagged, so a tracker
        // nobody injects is never built.
        single<StaysSearchTracker> {
            VestigoStaysTracker(get(), get())
        }
    }

    /**
     * Always delegates to the release variant with the same six arguments in the same order, so
     * the returned chain contains no debug-only branch.
     */
    internal fun createVestigoTracker(
        applicationSettings: AppConfig,
        sessionSettings: SessionSettings,
        schedulersProvider: SchedulerProvider,
        darkModeStateHolder: DarkModeSource,
        database: VestigoEventsRoomDatabase,
        searchIdHolder: SearchIdListener
    ): EventTracker {
        return createVestigoReleaseBuildTracker(
            applicationSettings,
            sessionSettings,
            schedulersProvider,
            darkModeStateHolder,
            database,
            searchIdHolder
        )
    }

    /**
     * Builds a foreground-aware scheduler and configures it with the controllers it drives before
     * returning it.
     */
    internal fun createVestigoEventDispatchingScheduler(
        context: Context,
        appForegroundStateLiveData: AppStateLiveData,
        database: VestigoEventsRoomDatabase,
        schedulersProvider: SchedulerProvider,
        productionController: VestigoController
    ): ControllerScheduler {
        // A list with exactly one controller, so the scheduler drives only the injected production
        // controller.
        val controllersList = listOf(productionController)

        return ForegroundControllerScheduler(
            context,
            appForegroundStateLiveData,
            schedulersProvider
        ).apply {
            // setup runs inside apply, so callers never receive a scheduler without its controller
            // list.
            setup(controllersList)
        }
    }

    /**
     * Returns a holder with no downstream tracker yet; it has nowhere to forward events until one
     * of the tracker builders calls setTracker on it.
     */
    internal fun createVestigoSearchIdHolder(
        darkModeStateHolder: DarkModeSource
    ): SearchIdListener {
        return SearchIdTracker(
            darkModeStateHolder = darkModeStateHolder
        )
    }

    /**
     * Same shape as the release builder, with two extra layers. The database and Retrofit branches
     * are each wrapped in ReleaseOnlyTracker, and a third, debugging branch is added to the
     * composite. All three receive the same schedulers, database and dark-mode source.
     */
    private fun createVestigoDebugBuildTracker(
        applicationSettings: AppConfig,
        sessionSettings: SessionSettings,
        schedulersProvider: SchedulerProvider,
        darkModeStateHolder: DarkModeSource,
        database: VestigoEventsRoomDatabase,
        searchIdHolder: SearchIdListener
    ): EventTracker {
        // The database-backed branch, gated by NoBatch and then by ReleaseOnly, both reading
        // applicationSettings.
        val testVestigoProductionTracker = ReleaseOnlyTracker(
            VestigoNoBatchTracker(
                realTracker = VestigoEventTracker(
                    schedulersProvider = schedulersProvider,
                    database = database,
                    darkModeStateHolder = darkModeStateHolder
                ),
                applicationSettings = applicationSettings
            ),
            applicationSettings = applicationSettings
        )

        // The Retrofit branch takes no database, only schedulers and the dark-mode source, wrapped
        // in the same two gates as the database branch.
        val testVestigoRetrofitTracker = ReleaseOnlyTracker(
            NoBatchTracker(
                realTracker = RetrofitVestigoTracker(
                    rx3SchedulersProvider = schedulersProvider,
                    darkModeStateHolder = darkModeStateHolder
                ),
                applicationSettings = applicationSettings
            ),
            applicationSettings = applicationSettings
        )

        // The debugging branch writes to the same database as the production branch and is gated
        // by DebugModeTracker rather than ReleaseOnlyTracker.
        val testVestigoDebugTracker = DebugModeTracker(
            realTracker = VestigoDebuggingEventTracker(
                schedulersProvider = schedulersProvider,
                database = database,
                darkModeStateHolder = darkModeStateHolder
            ),
            applicationSettings = applicationSettings
        )

        // The search id holder forwards events to all of these trackers
        (searchIdHolder as SearchIdTracker).setTracker(CompositeTracker(
            realTrackers = listOf(
                testVestigoProductionTracker,
                testVestigoRetrofitTracker,
                testVestigoDebugTracker
            ),
            darkModeStateHolder = darkModeStateHolder
        ))

        // Events flow from the outside in: VestigoEnabledTracker, then DebugPayloadTracker,
        // ScreenSizeTracker, LocationUriTracker and finally the search id holder, which forwards
        // to the composite set just above. The composite must be set before this chain is
        // returned, otherwise the holder has no target.
        val masterTracker = VestigoEnabledTracker(
            realTracker = DebugPayloadTracker(
                realTracker = ScreenSizeTracker(LocationUriTracker(searchIdHolder)),
                applicationSettings = applicationSettings,
                sessionSettings = sessionSettings
            ),
            applicationSettings = applicationSettings
        )

        return masterTracker
    }

    /**
     * Requires searchIdHolder to be a SearchIdTracker, because it is cast before setTracker is
     * called. Calling this again on the same holder replaces its composite.
     */
    private fun createVestigoReleaseBuildTracker(
        applicationSettings: AppConfig,
        sessionSettings: SessionSettings,
        schedulersProvider: SchedulerProvider,
        darkModeStateHolder: DarkModeSource,
        database: VestigoEventsRoomDatabase,
        searchIdHolder: SearchIdListener
    ): EventTracker {
        // The database-backed branch, gated only by VestigoNoBatchTracker using
        // applicationSettings.
        val testVestigoProductionTracker = VestigoNoBatchTracker(
            realTracker = VestigoEventTracker(
                schedulersProvider = schedulersProvider,
                database = database,
                darkModeStateHolder = darkModeStateHolder
            ),
            applicationSettings = applicationSettings
        )

        // The Retrofit-backed branch, sending through the network path instead of the Room
        // database.
        val testVestigoRetrofitTracker = NoBatchTracker(
            realTracker = RetrofitVestigoTracker(
                rx3SchedulersProvider = schedulersProvider,
                darkModeStateHolder = darkModeStateHolder
            ),
            applicationSettings = applicationSettings
        )

        // The search id holder forwards events to all of these trackers
        (searchIdHolder as SearchIdTracker).setTracker(CompositeTracker(
            realTrackers = listOf(
                testVestigoProductionTracker,
                testVestigoRetrofitTracker
            ),
            darkModeStateHolder = darkModeStateHolder
        ))

        // Same outer chain as the debug builder, so both builds apply identical enabled, payload,
        // screen-size and location wrapping before reaching the holder.
        val masterTracker = VestigoEnabledTracker(
            realTracker = DebugPayloadTracker(
                realTracker = ScreenSizeTracker(LocationUriTracker(searchIdHolder)),
                applicationSettings = applicationSettings,
                sessionSettings = sessionSettings
            ),
            applicationSettings = applicationSettings
        )

        // The returned tracker is what Koin binds as EventTracker, while the composite stays
        // reachable only through the shared holder.
        return masterTracker
    }
}
