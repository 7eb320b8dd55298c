/*
 * Koin module that wires the hotel (stays) search graph, mostly as lazily built singletons keyed
 * by interface type. Results flow from HotelFilterSorter and ResultsCollator into
 * SearchDataMapper, then into StaysSearchCoordinator, and finally into HotelSearchController,
 * which also writes to the shared search LiveData. List mappers and the sort bar read that same
 * state through the read-only HotelSearchLiveData key, which resolves to the exact
 * MutableHotelSearchLiveData instance. Retrofit services and the navigator are factories, so each
 * request builds a new object. ViewModels are built and kept per ViewModel owner.
 */
package com.pelratra.android.di

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.rx.SchedulerProvider
import com.pelratra.android.ads.HotelDetailsOpener
import com.pelratra.android.ads.SavedForLaterService
import com.pelratra.android.ads.model.sponsored.AdCollator
import com.pelratra.android.ads.model.sponsored.smart.price.StarsPriceClassDescriber
import com.pelratra.android.appbase.tracking.HotelDetailsTracker
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.appbase.tracking.TooltipTracker
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.vestigo.service.SearchIdListener
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.search.hotels.model.AmenitySummary
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import retrofit2.converter.gson.GsonConverterFactory
import com.pelratra.android.FlavorChecker
import com.pelratra.android.hotelfilters.apply.DelegatingResultsCollator
import com.pelratra.android.hotelfilters.apply.HotelAmenitiesImpl
import com.pelratra.android.hotelfilters.apply.HotelFilterApplier
import com.pelratra.android.hotelfilters.apply.HotelSearchWatchManager
import com.pelratra.android.hotelfilters.apply.IrisHotelSearchStateUpdater
import com.pelratra.android.hotels.config.CrossSellAndPropertyTypeMediator
import com.pelratra.android.hotels.config.CrossSellLiveData
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.hotels.config.MutableHotelSearchLiveData
import com.pelratra.android.hotels.config.PropertyTypeLiveData
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.hotels.search.HotelSearchManager
import com.pelratra.android.hotels.search.iris.stays.HotelFilterSorter
import com.pelratra.android.hotels.search.iris.stays.StaysPollApi
import com.pelratra.android.hotels.search.iris.stays.ResultsCollator
import com.pelratra.android.hotels.search.iris.stays.SearchDataMapper
import com.pelratra.android.hotels.search.iris.stays.StaysSearchCoordinator
import com.pelratra.android.hotels.search.iris.stays.StoredFilterApplier
import com.pelratra.android.pricealerts.PriceAlertsLiveData
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.preferences.serverpreferences.ServerPreferencesPreference
import com.pelratra.android.search.filters.ui.SearchExecutionListener
import com.pelratra.android.search.hotels.filters.model.HotelSearchResultFilter
import com.pelratra.android.searchui.BadgeAvailability
import com.pelratra.android.streamingsearch.params.HotelSearchNavigator
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.streamingsearch.params.SearchRequestParamsSaver
import com.pelratra.android.streamingsearch.results.details.hotel.deals.ExplodedHotelDealsViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsLauncher
import com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.StayDetailsViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.ReviewSortViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SortBarViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.DefaultHotelListMapper
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.HotelResultItemMapper
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.HotelResultsMapper
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayItemMapper
import com.pelratra.android.streamingsearch.service.hotel.HotelSearchTracker
import com.pelratra.android.streamingsearch.service.hotel.PropertyAlertApi
import com.pelratra.android.tracking.analytics.TrackingManager
import com.pelratra.android.tracking.analytics2.HotelFilterChangeListener
import com.pelratra.android.tracking.analytics2.HotelFilterTracker
import com.pelratra.android.web.redirect.RedirectOverlayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal object HotelSearchModule {
    /**
     * Exposes the module as a static field so Java code can load it without going through the
     * object instance.
     */
    @JvmField
    @Suppress("LongMethod")
    val hotelSearchModule = module {
        single { MutableHotelSearchLiveData() }

        // Registered under the return type HotelSearchLiveData, and the helper returns its
        // argument. Readers of this key therefore get the very same object that HotelSearchManager
        // writes to as MutableHotelSearchLiveData.
        single { getHotelStreamingSearchLiveData(get<MutableHotelSearchLiveData>()) }

        single { CrossSellLiveData() }

        single { PropertyTypeLiveData() }

        // Keyed by CrossSellAndPropertyTypeMediator, the helper's return type. It combines the two
        // singletons above, so it sees the same instances that HotelSearchManager updates.
        single { getHotelsAccessorySearchesLiveData(get<CrossSellLiveData>(), get<PropertyTypeLiveData>()) }

        // Bound only to the HotelFilterSorter interface; a request for HotelFilterApplier itself
        // would not resolve. The same instance is shared by the mapper and the watch manager
        // below.
        single<HotelFilterSorter> { HotelFilterApplier(get<AppConfig>()) }

        single<ResultsCollator> { DelegatingResultsCollator(get<ExtendedAppConfig>(), get<AdCollator>()) }

        // Builds on the sorter and collator singletons above. This same mapper is injected into
        // both StaysSearchCoordinator and HotelSearchController.
        single<SearchDataMapper> {
            IrisHotelSearchStateUpdater(
                get<HotelFilterSorter>(),
                get<ResultsCollator>(),
                get<AppConfig>(),
                get<Application>()
            )
        }

        // Eleven dependencies. The price-alert, preference and saved-for-later ones come from
        // other modules, which must be loaded alongside this one or the first lookup fails.
        single<StaysSearchCoordinator> {
            HotelSearchWatchManager(
                get<SearchDataMapper>(),
                get<HotelFilterSorter>(),
                get<AppConfig>(),
                get<Application>(),
                get<PreferencesLiveEvent>(),
                get<PriceAlertsRepository>(),
                get<PriceAlertsLiveData>(),
                get<SavedForLaterService>(),
                get<FlavorChecker>(),
                get<SearchIdListener>(),
                get<StoredFilterApplier>()
            )
        }

        // Registered as a factory, so each injection creates a new Gson and a new service. The
        // deserializer passes through the context, so fields inside HotelAmenitiesImpl are read
        // with that same Gson configuration.
        factory {
            // the poll's Gson builds a result's featured amenities (the interface AmenitySummary) as HotelAmenitiesImpl
            ServiceFactory.newService(StaysPollApi::class.java, GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(AmenitySummary::class.java,
                JsonDeserializer<AmenitySummary> { json, _, context -> context.deserialize<HotelAmenitiesImpl>(json, HotelAmenitiesImpl::class.java) }).create()))
        }

        // The single search controller shared by the list mapper and the sort bar. It is handed
        // the mutable LiveData singletons, making it the writer of search, cross-sell and
        // property-type state.
        single<HotelSearchController> {
            HotelSearchManager(
                get<StaysSearchCoordinator>(),
                get<MutableHotelSearchLiveData>(),
                get<CrossSellLiveData>(),
                get<PropertyTypeLiveData>(),
                get<SchedulerProvider>(),
                get<SearchDataMapper>(),
                get<PriceAlertsRepository>(),
                get<PriceAlertsLiveData>(),
                get<PreferencesLiveEvent>(),
                get<ServerPreferencesPreference>(),
                get<SearchExecutionListener>()
            )
        }

        // Filter-change tracking is registered under the listener interface, so callers depend
        // only on HotelFilterChangeListener.
        single<HotelFilterChangeListener> {
            HotelFilterTracker(
                get<SchedulerProvider>(),
                get<TrackingManager>()
            )
        }

        // Only the HotelDetailsOpener type is registered, backed by HotelDetailsLauncher.
        single<HotelDetailsOpener> {
            HotelDetailsLauncher(get<VestigoActivityInfoExtractor>())
        }

        // The viewModel definition lets Koin create this once per ViewModel owner and keep it
        // across configuration changes.
        viewModel<RedirectOverlayViewModel> { RedirectOverlayViewModel(get<Application>()) }

        // Koin stores the first value getInstance returns and hands that same object to every
        // later lookup.
        single { HotelSearchResultFilter.getInstance() }

        single { HotelSearchTracker() }

        // The activity and extractor are not looked up in the graph; callers must pass them as
        // parameters in this order, matched by position.
        factory { (activity: BaseDrawerActivity, vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) ->
            HotelSearchNavigator(activity, vestigoActivityInfoExtractor)
        }

        viewModel<HotelDetailsDatesPickerViewModel> { HotelDetailsDatesPickerViewModel(get<Application>()) }

        viewModel<ExplodedHotelDealsViewModel> { ExplodedHotelDealsViewModel() }

        viewModel<PriceAlertViewModel> {
            PriceAlertViewModel(get<Application>())
        }

        // Bound to StayItemMapper, which DefaultHotelListMapper receives as its last argument.
        single<StayItemMapper> { HotelResultItemMapper(get<Application>(), get<AppConfig>(), get<BadgeAvailability>(), get<ExtendedAppConfig>(), get<ServerSelectionStore>(), get<FlavorChecker>(), get<LocalizedStrings>(), get<VestigoActivityInfoExtractor>(), get<TooltipTracker>()) }

        // Reads state through the read-only HotelSearchLiveData key and the shared controller, so
        // list mapping reflects the same search the controller drives.
        single<HotelResultsMapper> {
            DefaultHotelListMapper(
                get<FlavorChecker>(),
                get<AppConfig>(),
                get<HotelSearchController>(),
                get<HotelSearchLiveData>(),
                get<Application>(),
                get<ExtendedAppConfig>(),
                get<UserAccountRepository>(),
                get<StarsPriceClassDescriber>(),
                get<StayItemMapper>()
            )
        }

        // A plain factory, not a viewModel definition, so each get returns a new instance that no
        // ViewModelStore retains.
        factory {
            SortBarViewModel(
                get<HotelSearchLiveData>(),
                get<HotelSearchController>(),
                get<SearchPageTracker>(),
                get<Application>()
            )
        }

        // Uses newService without the custom converter above, so AmenitySummary gets no special
        // handling for this API.
        factory { ServiceFactory.newService(PropertyAlertApi::class.java) }

        // A shared handler that saves search request parameters, registered as
        // SearchRequestHandler.
        single<SearchRequestHandler> { SearchRequestParamsSaver(get<ComponentIdProvider>(), get<FlavorChecker>()) }

        // Takes a SavedStateHandle from the graph, so it must be requested in a way that supplies
        // the owner's saved state.
        viewModel<StayDetailsViewModel> {
            StayDetailsViewModel(get<SavedStateHandle>(), get<Application>())
        }

        // Uses the owner's SavedStateHandle together with image resizing, tracking and config
        // singletons from other modules.
        viewModel<StayResultDetailsReviewsViewModel> {
            StayResultDetailsReviewsViewModel(get<SavedStateHandle>(), get<ImageUrlResizer>(), get<HotelDetailsTracker>(), get<Application>(), get<ExtendedAppConfig>())
        }

        // RtlProvider is passed in alongside the Application.
        viewModel<ReviewSortViewModel> {
            ReviewSortViewModel(get<Application>(), get<RtlProvider>())
        }
    }

    /**
     * Declared return type fixes the Koin key for the definition that calls this; the arguments
     * are passed through unchanged.
     */
    private fun getHotelsAccessorySearchesLiveData(
        hotelSearchCrossSellMutableLiveData: CrossSellLiveData,
        hotelSearchByPropertyTypeMutableLiveData: PropertyTypeLiveData
    ): CrossSellAndPropertyTypeMediator {
        return CrossSellAndPropertyTypeMediator(
            hotelSearchCrossSellMutableLiveData,
            hotelSearchByPropertyTypeMutableLiveData
        )
    }

    /**
     * Returns the same object it receives; only the static type is narrowed to
     * HotelSearchLiveData, so consumers cannot reach the mutable API without a cast.
     */
    private fun getHotelStreamingSearchLiveData(
        hotelStreamingSearchMutableLiveData: MutableHotelSearchLiveData
    ): HotelSearchLiveData {
        return hotelStreamingSearchMutableLiveData
    }
}
