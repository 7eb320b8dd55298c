/*
 * Registers the application's base Koin bindings, mapping each interface or service type to the
 * object that should be supplied when it is requested with get. A factory definition builds a new
 * object on every resolution, and a single definition builds one object per Koin container and
 * reuses it. Constructor arguments are themselves resolved from the same container, so a missing
 * definition for Context, AppConfig, a DAO or any other requested type fails only when that
 * binding is first resolved. One FilterLabelGenerator instance is shared by the hotel and car
 * label bindings through the two narrowing helpers at the end.
 */
package com.pelratra.android.di

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.AppStorageClearer
import com.pelratra.android.FlavorChecker
import com.pelratra.android.account.business.BusinessAccountApi
import com.pelratra.android.appbase.NaverMaps
import com.pelratra.android.appbase.binding2.ColorResolver
import com.pelratra.android.appbase.binding2.ResourceColorResolver
import com.pelratra.android.appbase.tracking.VestigoDebugIntents
import com.pelratra.android.appbase.ui.ActivityCallbacks
import com.pelratra.android.appbase.ui.ActivityMetricsTracker
import com.pelratra.android.appbase.ui.DrawerDelegateHolder
import com.pelratra.android.appbase.ui.GoogleMapsAvailability
import com.pelratra.android.appbase.ui.GoogleMapsAvailabilityChecker
import com.pelratra.android.appbase.ui.PendingActionHandler
import com.pelratra.android.appbase.ui.PendingActionHandlerImpl
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.LatinNumbersForcer
import com.pelratra.android.common.LatinNumbersPolicy
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.PermissionManager
import com.pelratra.android.common.view.AppSessionHelper
import com.pelratra.android.common.view.FeedbackPromptHelper
import com.pelratra.android.common.view.NavigationDrawerDelegate
import com.pelratra.android.core.Clearable
import com.pelratra.android.core.account.BooleanLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.OkHttpClientProvider
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.RimgImageUrlResizer
import com.pelratra.android.preferences.currency.CurrencyFormats
import com.pelratra.android.preferences.currency.CurrencyFormatter
import com.pelratra.android.preferences.currency.DefaultCurrencyFormatter
import com.pelratra.android.preferences.currency.DefaultPriceFormatter
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.preferences.locale.DefaultLocaleProvider
import com.pelratra.android.preferences.locale.LocaleProvider
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.filters.ui.CarFilterLabelFormatter
import com.pelratra.android.hotels.search.HotelFilterLabelGenerator
import com.pelratra.android.stays.api.AirportApi
import com.pelratra.android.stays.api.StayOverviewApi
import com.pelratra.android.setting.vestigo.VestigoDebugNavigationImpl
import com.pelratra.android.shortcuts.AppShortcutsManager
import com.pelratra.android.shortcuts.DeviceChangeListener
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.nearby.NearbyAirportsRepository
import com.pelratra.android.smarty.nearby.NearbyCitiesRepository
import com.pelratra.android.smarty.api.AirportsApi
import com.pelratra.android.smarty.api.NearbyCitiesApi
import com.pelratra.android.streamingsearch.results.list.InlineAdCollator
import com.pelratra.android.streamingsearch.results.list.InlineAdImpressionRecorder
import com.pelratra.android.streamingsearch.results.list.InlineAdImpressionRecorderImpl
import com.pelratra.android.streamingsearch.results.list.ResultsCollator
import com.pelratra.android.streamingsearch.service.FilterLabelGenerator
import com.pelratra.android.tracking.PermissionTracker
import com.pelratra.android.tracking.PermissionTrackerImpl
import com.pelratra.android.tracking.analytics.TrackingManager
import com.pelratra.android.travelers.TravelerService
import com.pelratra.android.trips.storage.FlightTrackerDao
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.storage.TripSummaryDao
import org.koin.dsl.module

object AppModule {

    @SuppressLint("NewApi")
    @JvmField
    val appBaseModule = module {

        // Because this is a factory, every caller gets its own handler, so no pending-action state
        // is shared between them.
        factory<PendingActionHandler> { PendingActionHandlerImpl() }

        factory<GoogleMapsAvailability> { GoogleMapsAvailabilityChecker(get<Context>()) }

        factory<ActivityMetricsTracker> { FeedbackPromptHelper(get<Context>(), get<SchedulerProvider>()) }

        // The NavigationDrawerDelegate constructor is passed as a function value, so no delegate
        // instance is created when the holder is built.
        factory<DrawerDelegateHolder> { DrawerDelegateHolder(::NavigationDrawerDelegate) }

        factory<ActivityCallbacks> { AppSessionHelper(get<Context>(), get<FlavorChecker>()) }

        // Each of these API factories calls ServiceFactory.newService again on every resolution,
        // then casts the result to the requested interface; a result that does not implement it
        // throws ClassCastException at resolution time.
        factory<NearbyCitiesApi> { ServiceFactory.newService(NearbyCitiesApi::class.java) as NearbyCitiesApi }

        factory<AirportsApi> { ServiceFactory.newService(AirportsApi::class.java) as AirportsApi }

        factory<AirportApi> { ServiceFactory.newService(AirportApi::class.java) as AirportApi }

        factory<StayOverviewApi> { ServiceFactory.newService(StayOverviewApi::class.java) as StayOverviewApi }

        factory<TravelerService> { ServiceFactory.newService(TravelerService::class.java) as TravelerService }

        factory<BusinessAccountApi> { ServiceFactory.newService(BusinessAccountApi::class.java) as BusinessAccountApi }

        factory<CurrencyFormats> { CurrencyFormats() }

        // This binding needs the PermissionTracker defined on the next line; declaration order
        // does not matter because Koin resolves it only when PermissionHelper is first requested.
        single<PermissionHelper> { PermissionManager(get<PermissionTracker>()) }

        single<PermissionTracker> { PermissionTrackerImpl(get<TrackingManager>()) }

        // DefaultPriceFormatter is used as an existing value rather than constructed, so the
        // single hands out that same instance; the same applies to DefaultCurrencyFormatter.
        single<PriceFormatter> { DefaultPriceFormatter }

        single<CurrencyFormatter> { DefaultCurrencyFormatter }

        single<NearbyAirportsService> { NearbyAirportsRepository() }

        single<NearbyCitiesService> { NearbyCitiesRepository() }

        single<LocaleProvider> { DefaultLocaleProvider() }

        // The storage clearer receives the profile repository and all three trip-related DAOs, so
        // resolving Clearable also resolves each of them.
        single<Clearable> {
            AppStorageClearer(
                appContext = get<Context>(),
                userRepository = get<ProfileRepository>(),
                flightTrackerDatabaseDelegate = get<FlightTrackerDao>(),
                tripSummaryDatabaseDelegate = get<TripSummaryDao>(),
                tripDetailsDatabaseDelegate = get<TripDetailsDao>()
            )
        }

        // With createdAtStart set, Koin builds this manager as soon as the container starts, even
        // if nothing ever requests DeviceChangeListener, so its Context, ExtendedAppConfig and
        // BooleanLiveData bindings must resolve at startup.
        single<DeviceChangeListener>(createdAtStart = true) {
            AppShortcutsManager(
                context = get<Context>(),
                appConfig = get<ExtendedAppConfig>(),
                featuresLiveData = get<BooleanLiveData>()
            )
        }

        single<ImageUrlResizer> { RimgImageUrlResizer(get<AppConfig>()) }

        single<LatinNumbersPolicy> { LatinNumbersForcer(get<Context>()) }

        single<ColorResolver> { ResourceColorResolver(get<Application>()) }

        // This one instance is reused by the next two bindings, so get of FilterLabelGenerator,
        // HotelFilterLabelGenerator or CarFilterLabelFormatter all return the same object.
        single<FilterLabelGenerator> { FilterLabelGenerator(get<PriceFormatter>(), get<AppConfig>()) }

        single<HotelFilterLabelGenerator> { getStaysFilterActiveStateLabelGenerator(get<FilterLabelGenerator>()) }

        single<CarFilterLabelFormatter> { getCarsFilterActiveStateLabelGenerator(get<FilterLabelGenerator>()) }

        single<NaverMaps> { NaverMaps(get<AppConfig>(), get<OkHttpClientProvider>()) }

        single<VestigoDebugIntents> { VestigoDebugNavigationImpl() }

        single<ResultsCollator> { InlineAdCollator() }

        // The type is written fully qualified here instead of being imported like the others.
        single<com.pelratra.android.streamingsearch.service.DebugFilterInfo> { com.pelratra.android.streamingsearch.service.DebugFilterInfo() }

        // Named arguments tie each resolved dependency to its constructor parameter, so reordering
        // them does not change which value goes where.
        single<InlineAdImpressionRecorder> {
            InlineAdImpressionRecorderImpl(
                applicationSettings = get<AppConfig>(),
                schedulersProvider = get<SchedulerProvider>(),
                applicationContext = get<Context>()
            )
        }
    }

    /**
     * The argument is returned unchanged; this compiles only because FilterLabelGenerator is a
     * subtype of CarFilterLabelFormatter, and it merely narrows the static type for the binding.
     */
    internal fun getCarsFilterActiveStateLabelGenerator(generator: FilterLabelGenerator): CarFilterLabelFormatter = generator

    /**
     * Same narrowing as above for the hotel type, so the stays binding reuses the shared generator
     * instead of creating a new one.
     */
    internal fun getStaysFilterActiveStateLabelGenerator(generator: FilterLabelGenerator): HotelFilterLabelGenerator = generator
}
