/*
 * Drives the front door screen: it builds a header (greeting, logos, hero image, toolbar height)
 * from the build flavor, sign-in state and remote config, and keeps one list of feed items per
 * search vertical. liveVertical is the hub: every assignment to it re-emits the selected vertical,
 * so selectedVerticalContent and searchHintMessage recompute. update fetches the feed and fills
 * each list from server units, units loaded later from a remote source, or client-side promo view
 * models matched by id, then updateUnits refreshes the header and each sub view model. Clicks only
 * fire one-shot commands for the observing screen to act on. Every Rx subscription made here is
 * added to disposables, which onCleared disposes.
 */
package com.pelratra.android.frontdoor

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.Branding
import com.pelratra.android.FlavorChecker
import com.pelratra.android.account.AccountUtils
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.tracking2.Vertical
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.banner.Banner
import com.pelratra.android.banner.IrisAction
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.f1.units.BaseUnitItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.models.ServerDomainList
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.MutableBooleanLiveData
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.iris.IrisNamedPoint
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.frontdoor.explore.ExploreDiscoveryViewModel
import com.pelratra.android.frontdoor.feed.FrontDoorRepository
import com.pelratra.android.frontdoor.unit.type.ClientUnitId
import com.pelratra.android.frontdoor.searchform.FrontDoorFeedRequest
import com.pelratra.android.frontdoor.flightdeals.FlightDealsViewModel
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel
import com.pelratra.android.frontdoor.stays.CarTypeCarouselViewModel
import com.pelratra.android.frontdoor.stays.CarsPromosGenerator
import com.pelratra.android.frontdoor.stays.CashBackPromoViewModel
import com.pelratra.android.frontdoor.stays.ExplorePromoViewModel
import com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel
import com.pelratra.android.frontdoor.stays.PriceFreezeLookupViewModel
import com.pelratra.android.frontdoor.stays.PriceFreezePromoViewModel
import com.pelratra.android.frontdoor.stays.StaysByPropertyTypeViewModel
import com.pelratra.android.frontdoor.stays.StaysPromosGenerator
import com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel
import com.pelratra.android.frontdoor.v1.traveltools.TravelToolsPromoViewModel
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel
import com.pelratra.android.frontdoor.view.ProfilePictureViewModel
import com.pelratra.android.frontdoor.view.TabsViewModel
import com.pelratra.android.frontdoor.view.VerticalSelectedListener
import com.pelratra.android.guides.discovery.GuideDiscoveryViewModel
import com.pelratra.android.guides.roadtrips.RoadTripCarouselViewModel
import com.pelratra.android.kayakhotels.banner.HotelBannerViewModel
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.model.SmartyLocationDetails
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.LocalDateTime
import java.util.Locale

/**
 * Depends on every collaborator being passed in, apart from the three promos injected through Koin
 * further down; disposables is shared with PriceFreezePromoViewModel, so disposing it also ends
 * that view model's subscriptions.
 */
class FrontDoorViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val userRepository: ProfileRepository,
    private val feedRepository: FrontDoorRepository,
    private val loginController: LoginService,
    private val locationController: LocationProvider,
    private val exploreRepository: ExploreRepository,
    private val accountPreferencesStorage: UserAccountRepository,
    private val tracker: FrontDoorTracker,
    private val verticalsProvider: VerticalsProvider,
    private val appFeatures: Branding.ArBaggageToolHolder,
    private val buildConfigHelper: FlavorChecker,
    private val appConfig: ExtendedAppConfig,
    private val staysPromosInputSupport: StaysPromosGenerator,
    private val appDependencies: Branding,
    private val carsPromosInputSupport: CarsPromosGenerator,
    val flightDealsViewModel: FlightDealsViewModel,
    val recentSearchesViewModel: RecentSearchesViewModel,
    val guidesDiscoveryViewModel: GuideDiscoveryViewModel,
    val nearbyAirportsRepository: NearbyAirportsService,
    val exploreDiscoveryViewModel: ExploreDiscoveryViewModel,
    val tripsViewModel: TripsFrontDoorViewModel,
    serverLiveData: ServerDomainList,
    featuresUpdateLiveData: MutableBooleanLiveData,
    private val frontDoorStorage: FrontDoorStorage,
    val roadTripsDiscoveryViewModel: RoadTripCarouselViewModel,
    val kayakHotelsFrontDoorViewModel: HotelBannerViewModel,
    private val serversRepository: ServerSelectionStore,
    private val applicationSettings: AppConfig,
) : BaseViewModel(app), VerticalSelectedListener, KoinComponent {

    // Starts from the tab persisted by setSelectedVertical, so a recreated screen reopens the last
    // vertical; getSelectedVertical still falls back to the default if this one is no longer
    // enabled.
    private var selectedVertical = lastSelectedVertical
    private val liveVertical = MutableLiveData<SearchVertical>()
    // Kotlin runs property initializers in declaration order, so every property below that reads
    // isRegionalizedHeader, directly or through a getter, must stay after this line or it would
    // read false.
    val isRegionalizedHeader = buildConfigHelper.isHotelscombined

    val greetingTitle = MutableLiveData(createGreetingTitle())
    // Evaluated once at construction, before init sets welcomeMessageWasShown to true. So the very
    // first screen creation gets the first-launch subtitle with the brand name, and every later
    // creation gets the plain subtitle.
    val greetingSubtitle: String = if (frontDoorStorage.welcomeMessageWasShown) {
        getString(R.string.FRONT_DOOR_HEADER_SUBTITLE)
    } else {
        getString(R.string.FRONT_DOOR_HEADER_SUBTITLE_FIRST_LAUNCH, getString(R.string.BRAND_NAME))
    }
    // Initial value only; updateHeader recomputes it from the current sign-in state on each
    // updateUnits.
    val greetingVisible = MutableLiveData(isGreetingVisible())

    val loadingVisible = MutableLiveData(false)

    // Rebuilt whenever the server list or the feature flags change; as with any MediatorLiveData,
    // sources are only listened to while this has an active observer.
    val profilePictureViewModel = MediatorLiveData<ProfilePictureViewModel>().apply {
        addSource(serverLiveData) {
            value = createProfilePictureViewModel()
        }
        addSource(featuresUpdateLiveData) {
            value = createProfilePictureViewModel()
        }
    }

    // The feature-flag source also calls update(false), so a flag change re-checks the feed but
    // only refetches when the request or the interval check says so. This side effect runs only
    // while profilePictureVisible is observed.
    val profilePictureVisible = MediatorLiveData<Boolean>().apply {
        addSource(serverLiveData) {
            value = canShowProfilePicture()
        }
        addSource(featuresUpdateLiveData) {
            value = canShowProfilePicture()
            update(false)
        }
    }

    // Shown only in the regionalized header for signed-out users; a feature-flag change also fires
    // signInOrOutCommand, and only while this LiveData is observed.
    val loginButtonVisible = MediatorLiveData<Boolean>().apply {
        addSource(serverLiveData) {
            value = canShowLoginButton()
        }
        addSource(featuresUpdateLiveData) {
            value = canShowLoginButton()
            signInOrOutCommand.call()
        }
    }

    val tabsViewModel = MutableLiveData(createTabsViewModel())
    // Maps each vertical emission to that vertical's search hint string resource.
    val searchHintMessage = Transformations.map(liveVertical) { it.searchHintResId }

    // These header values are seeded from the getters below; the MutableLiveData ones are
    // refreshed by updateUnits and updateHeader, while the plain vals are fixed for the life of
    // the view model.
    val toolbarHeight = MutableLiveData(toolbarHeightPx)
    val startLogo = MutableLiveData(brandLogo)
    val gapHeight = gapHeightPx
    val startLogoVisible = MutableLiveData(isStartLogoVisible())
    val endLogoVisible = isEndLogoVisible()
    val headerBackground = background
    val textColor = MutableLiveData(titleColor)
    val menuColor = menuItemColor
    val heroImage = MutableLiveData(mainImageResource)
    val heroImageUrl = MutableLiveData(mainImageUrl)
    val heroImageWidth = MutableLiveData(mainImageWidth)
    val heroImageHeight = MutableLiveData(mainImageHeight)
    val heroImageTranslation = MutableLiveData(mainImageTranslation)
    val heroImageVisible = isRegionalizedHeader

    // One-shot commands carry navigation and dialogs to the screen, so a configuration change does
    // not replay them.
    val openProfileScreenCommand = OneShotLiveData<Unit>()
    val openLoginScreenCommand = OneShotLiveData<Unit>()
    val openDrawerCommand = OneShotLiveData<Unit>()
    val openExploreCommand = OneShotLiveData<Unit>()
    val openFlightTrackerCommand = OneShotLiveData<Unit>()
    val openBagScannerCommand = OneShotLiveData<Unit>()
    val openSearchFormCommand = OneShotLiveData<SearchVertical>()
    // Carries the tab switch itself as a lambda built by onVerticalSelected; the screen decides
    // when to run it.
    val switchTabCommand = OneShotLiveData<() -> Unit>()
    val showCashbackOnboardingCommand = OneShotLiveData<Unit>()
    val openPriceFreezeLookupCommand = OneShotLiveData<Unit>()
    val showPriceFreezeOnboardingCommand = OneShotLiveData<Unit>()
    val redeemPriceFreezeCommand = OneShotLiveData<String>()

    val signInOrOutCommand = OneShotLiveData<() -> Unit>()

    val adapter = ItemAdapter<AdapterItem>()
    // Emits the backing mutable list itself, not a copy. Changes made to a list later become
    // visible only when liveVertical is assigned again, which is why fetchDataFromSource and
    // update reassign it after mutating. Verticals with no list, such as any other enum value, map
    // to null.
    val selectedVerticalContent: LiveData<List<AdapterItem>> = Transformations.map(liveVertical) { vertical ->
        when (vertical) {
            SearchVertical.FLIGHTS -> flightsViewModels
            SearchVertical.CARS -> carsViewModels
            SearchVertical.HOTELS -> hotelsViewModels
            SearchVertical.PACKAGES -> packagesViewModels
            SearchVertical.GROUND_TRANSPORTATION -> groundTransportationViewModels
            else -> null
        }
    }

    // Created on first use, which updateUnits forces through updateTitle; its click callback
    // tracks the click with the current vertical and then opens explore.
    val explorePromo: ExplorePromoViewModel by lazy {
        ExplorePromoViewModel(
            app,
            appConfig,
            exploreRepository,
            accountPreferencesStorage,
            nearbyAirportsRepository,
            schedulers,
            locationController,
            serversRepository,
            userRepository) {
            tracker.trackExplorePromoClickAction(getSelectedVertical().trackingName)
            openExploreCommand.call()
        }
    }

    // The price freeze flag is read once, when the lazy value is created, and not re-read on later
    // updates.
    private val priceFreezeLookupPromo: PriceFreezeLookupViewModel by lazy {
        PriceFreezeLookupViewModel(
            app,
            { showPriceFreezeOnboardingCommand.call() },
            { openPriceFreezeLookupCommand.call() },
            shouldDisplayPriceFreeze()
        )
    }

    // Redeeming sets redeemPriceFreezeCommand to the value supplied by the promo, while onboarding
    // goes through its own command.
    private val priceFreezeListViewModel: PriceFreezePromoViewModel by lazy {
        PriceFreezePromoViewModel(
            app,
            loginController,
            schedulers,
            disposables,
            { showPriceFreezeOnboardingCommand.call() },
            { redeemPriceFreezeCommand.value = it },
            shouldDisplayPriceFreeze()
        )
    }

    private val cashbackPromo: CashBackPromoViewModel by lazy {
        CashBackPromoViewModel(appConfig, userRepository, loginController) {
            showCashbackOnboardingCommand.call()
        }
    }

    // The tracker and bag scanner tiles share one pattern: track the click with the current
    // vertical's tracking name, then fire the matching open command.
    private val flightTrackerPromo: TravelToolItemViewModel by lazy {
        TravelToolItemViewModel(R.string.FRONT_DOOR_TRAVEL_TOOLS_FLIGHT_TRACKER, R.drawable.img_flight_tracker_promo) {
            tracker.trackFlightTrackerClickAction(getSelectedVertical().trackingName)
            openFlightTrackerCommand.call()
        }
    }
    private val bagScannerPromo: TravelToolItemViewModel by lazy {
        TravelToolItemViewModel(R.string.FRONT_DOOR_TRAVEL_TOOLS_BAG_SCANNER, R.drawable.img_bag_scanner_promo) {
            tracker.trackBagScannerClickAction(getSelectedVertical().trackingName)
            openBagScannerCommand.call()
        }
    }
    // Starts with the flight tracker tile only when trips are enabled and the server allows
    // personal data; otherwise the list is empty. initBagScanner may add the bag scanner tile
    // later. This promo is also the fallback content used by fillVerticalUnitsFallback.
    private val travelToolsPromo: TravelToolsPromoViewModel by lazy {
        TravelToolsPromoViewModel(
            appContext,
            if (appConfig.Feature_Trips() && !appConfig.Feature_Server_NoPersonalData()) {
                listOf(flightTrackerPromo)
            } else emptyList(),
        )
    }

    // Injected through Koin rather than the constructor; getClientUnitById places them in feeds,
    // and the stays and cars promo updates start their searches.
    val nearbyHotelsPromo: NearbyHotelsViewModel by inject()
    val searchByPropertyTypePromo: StaysByPropertyTypeViewModel by inject()
    val searchByCarTypePromo: CarTypeCarouselViewModel by inject()

    // Set from the closest airport found by preloadNearbyAirport; stays null until that lookup
    // succeeds.
    var flightOrigin: FlightSearchAirportParams? = null

    // LocalDateTime.MIN makes any real time count as older than the update interval, so the first
    // timing check in update always treats the feed as stale.
    private var lastFeedRequestTime = LocalDateTime.MIN
    private var lastFeedRequest: FrontDoorFeedRequest? = null
    // Set by preloadNearbyAirport and included in the feed request, so getting a location can
    // change the request and trigger a refetch on the next update.
    private var currentLocation: IrisNamedPoint? = null

    // Each list backs one vertical's feed; fillVerticalUnits clears and refills them, and
    // fetchDataFromSource edits them in place when remote units arrive.
    private val flightsViewModels = mutableListOf<AdapterItem>()
    private val hotelsViewModels = mutableListOf<AdapterItem>()
    private val carsViewModels = mutableListOf<AdapterItem>()
    private val packagesViewModels = mutableListOf<AdapterItem>()
    private val groundTransportationViewModels = mutableListOf<AdapterItem>()

    // True in non-regionalized builds, or in the regionalized header once the user is signed in;
    // in the regionalized header, signed-out users get the login button instead. Account support
    // must be enabled in every case.
    private fun canShowProfilePicture(): Boolean =
        AccountUtils.isAccountEnabled() && ((!buildConfigHelper.isHotelscombined && !isRegionalizedHeader) || (isRegionalizedHeader && loginController.isUserSignedIn))

    private fun canShowLoginButton(): Boolean =
        AccountUtils.isAccountEnabled() && isRegionalizedHeader && !loginController.isUserSignedIn

    private val titleColor: Int
        get() = when {
            isRegionalizedHeader -> R.color.cheddar_text_regionalized
            else -> R.color.cheddar_text_black
        }

    private val brandLogo: Int
        get() = appDependencies.brandAssets.getSplashLogoResId()

    // Hidden only when K4B is on and the account supports business mode; otherwise it follows the
    // price freeze flag.
    private fun shouldDisplayPriceFreeze(): Boolean =
        (!appConfig.Feature_K4B() || !accountPreferencesStorage.isBusinessModeSupported) && appConfig.Feature_Flights_Price_Freeze()

    // Runs after all property initializers above. It publishes the first vertical, seeds the
    // profile LiveData so they have values before any source emits, marks the welcome message as
    // shown, and starts the bag scanner and airport lookups.
    init {
        setSelectedVertical(lastSelectedVertical)
        profilePictureVisible.value = canShowProfilePicture()
        profilePictureViewModel.value = createProfilePictureViewModel()

        frontDoorStorage.welcomeMessageWasShown = true

        initBagScanner()
        preloadNearbyAirport()
    }

    // Disposing the composite cancels every pending feed, unit, location and promo request added
    // here; RxJava also disposes anything added to it afterwards right away.
    override fun onCleared() {
        disposables.dispose()
    }

    // Example: if firstName is present, it is formatted into the greeting-with-name string; if it
    // is null, the generic greeting is used.
    private fun createGreetingTitle(): String = userRepository.firstName?.let { getString(R.string.FRONT_DOOR_GREETING_WITH_NAME, it) }
        ?: getString(R.string.FRONT_DOOR_GREETING)

    private fun createProfilePictureViewModel(): ProfilePictureViewModel = ProfilePictureViewModel(loginController.isUserSignedIn, userRepository.userInitial, userRepository.profilePhoto)

    // Returns null when the factory builds no item for the banner, and fillVerticalUnits then
    // drops it. Item actions are tracked with the vertical selected when the action happens.
    private fun createUnitViewModel(unit: Banner): AdapterItem? = UnitViewModelFactory.createUnitViewModel(context, unit) { vestigoInstruction ->
        tracker.trackDynamicFeedAction(getSelectedVertical().trackingName, vestigoInstruction)
    }

    private fun createTabsViewModel(): TabsViewModel = TabsViewModel(
        verticalsProvider.orderedEnabledVerticals,
        getSelectedVertical(),
    )

    // Shows a loading item now and replaces it once the unit has been loaded from its source
    private fun fetchDataFromSource(unitId: String, source: IrisAction, viewModels: MutableList<AdapterItem>): AdapterItem? {
        // If the source URL cannot be made absolute, returns null without making a request, so
        // mapNotNull in fillVerticalUnits simply leaves this unit out.
        val url = with(ImageUrlBuilder) { source.url.buildAbsoluteUrl() } ?: return null
        val request = FrontDoorRequestBuilder.buildUnitRequest(appConfig, source.payload)
        // The placeholder returned below is added to the list by fillVerticalUnits. The result
        // arrives through schedulers.main() and finds the placeholder again by id; if it is no
        // longer there, for example because a newer feed cleared the list, the result is dropped.
        disposables.add(feedRepository.getUnitFromSource(url, request).subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe({ unitDescriptor ->
                val index = viewModels.indexOfLoadingViewModel(unitId)
                if (index >= 0) {
                    viewModels.removeAt(index)
                    // Replaces the placeholder in the same position, keeping the feed order. If
                    // the descriptor has no unit or no item can be built, the placeholder is just
                    // removed.
                    unitDescriptor.unit?.let { createUnitViewModel(it) }?.let {
                        viewModels.add(index, it)
                    }
                    liveVertical.value = getSelectedVertical()
                }
            }, {
                // On failure the placeholder is removed so no loading item stays on screen; the
                // error is only logged.
                KayakLogger.crashlytics(it)
                val index = viewModels.indexOfLoadingViewModel(unitId)
                if (index >= 0) {
                    viewModels.removeAt(index)
                    liveVertical.value = getSelectedVertical()
                }
            }))
        return UnitViewModelFactory.createLoadingViewModel(unitId, source)
    }

    // Ground transportation is not checked, so only the four feed-backed lists decide whether the
    // loading indicator shows. After a failed fetch the lists hold fallback content and are no
    // longer empty.
    private fun isFeedEmpty(): Boolean = flightsViewModels.isEmpty() && hotelsViewModels.isEmpty() && carsViewModels.isEmpty() && packagesViewModels.isEmpty()

    // Replaces the whole list with the single travel tools promo, used when the feed failed and
    // always for ground transportation.
    private fun fillVerticalUnitsFallback(viewModels: MutableList<AdapterItem>) {
        viewModels.clear()
        viewModels.add(travelToolsPromo)
    }

    // Clears first, so a vertical missing from the feed ends up empty rather than keeping stale
    // items. Each id is resolved in priority order: a remote source wins over an inline unit, and
    // an inline unit wins over a client-side unit; ids that resolve to null are skipped.
    private fun fillVerticalUnits(viewModels: MutableList<AdapterItem>, ids: List<String>?, units: Map<String, UnitDescriptor>?) {
        viewModels.clear()
        if (ids == null || units == null) {
            return
        }
        viewModels.addAll(
            ids.mapNotNull { id ->
                val unitDescriptor = units[id]

                if (unitDescriptor?.source != null) {
                    fetchDataFromSource(id, unitDescriptor.source!!, viewModels)
                } else if (unitDescriptor?.unit != null) {
                    createUnitViewModel(unitDescriptor.unit!!)
                } else {
                    getClientUnitById(id)
                }
            },
        )
    }

    private fun getClientUnitById(id: String): AdapterItem? {
        // Matches the id against the enum names exactly and case-sensitively. The four
        // recent-search ids all return the same recentSearchesViewModel instance, so the same
        // object can appear in several vertical lists.
        return when (ClientUnitId.values().firstOrNull { it.name == id }) {
            ClientUnitId.PROMO_CARD_CASHBACK -> cashbackPromo
            ClientUnitId.PROMO_CARD_EXPLORE -> explorePromo
            ClientUnitId.RECENT_SEARCHES_FLIGHTS -> recentSearchesViewModel
            ClientUnitId.RECENT_SEARCHES_HOTELS -> recentSearchesViewModel
            ClientUnitId.RECENT_SEARCHES_CARS -> recentSearchesViewModel
            ClientUnitId.RECENT_SEARCHES_PACKAGES -> recentSearchesViewModel
            ClientUnitId.DISCOVER_GUIDES_CAROUSEL -> guidesDiscoveryViewModel
            ClientUnitId.FLIGHT_DEALS -> flightDealsViewModel
            ClientUnitId.HOTELS_NEARBY -> nearbyHotelsPromo
            ClientUnitId.PROPERTY_TYPE_SEARCH -> searchByPropertyTypePromo
            ClientUnitId.YOUR_STAY -> kayakHotelsFrontDoorViewModel
            ClientUnitId.ROAD_TRIPS -> roadTripsDiscoveryViewModel
            ClientUnitId.TRAVEL_TOOLS -> travelToolsPromo
            ClientUnitId.MY_TRIP -> tripsViewModel
            ClientUnitId.EXPLORE_CAROUSEL -> exploreDiscoveryViewModel
            ClientUnitId.CAR_CLASS_SEARCH -> searchByCarTypePromo
            ClientUnitId.PRICE_FREEZE_LIST -> priceFreezeListViewModel
            ClientUnitId.FIND_PRICE_FREEZE -> priceFreezeLookupPromo
            else -> {
                // Unknown ids are logged, not thrown, and the null return drops the unit from the
                // feed.
                KayakLogger.crashlytics(IllegalArgumentException("Unsupported client unit id: $id"))
                null
            }
        }
    }

    // Picks the enabled vertical whose storage key matches the persisted tab; if nothing is stored
    // or the stored key matches no enabled vertical, the provider's default is used.
    private val lastSelectedVertical: SearchVertical
        get() = verticalsProvider.orderedEnabledVerticals.firstOrNull { it.storageKey == SearchParamsStorage.getSearchTab(context) } ?: verticalsProvider.defaultVertical

    private val mainImageResource
        get() = if (!useCelebrityImage && isRegionalizedHeader) R.drawable.front_door_hero_image else null

    // The hero image getters share three cases in the same order: celebrity image, then
    // regionalized header, then the plain header, which gets WRAP_CONTENT, zero translation, no
    // drawable and no URL.
    private val mainImageHeight
        get() = when {
            useCelebrityImage -> getDimensionPixelSize(R.dimen.front_door_hero_image_celebrity_height)
            isRegionalizedHeader -> getDimensionPixelSize(R.dimen.front_door_hero_image_height)
            else -> WRAP_CONTENT
        }

    private val mainImageWidth
        get() = when {
            useCelebrityImage -> getDimensionPixelSize(R.dimen.front_door_hero_image_celebrity_width)
            isRegionalizedHeader -> getDimensionPixelSize(R.dimen.front_door_hero_image_width)
            else -> WRAP_CONTENT
        }

    private val mainImageUrl
        get() = when {
            useCelebrityImage -> {
                // The configured image value is turned into a full URL by AppConfig;
                // useCelebrityImage already ensures the value is not blank.
                applicationSettings.getServerImageUrl(appConfig.Feature_HC_FD_Image())
            }
            else -> {
                null
            }
        }

    private val background: Drawable?
        get() = when {
            isRegionalizedHeader -> ContextCompat.getDrawable(context, R.drawable.cheddar_regionalized_header_background)
            else -> null
        }

    private val mainImageTranslation
        get() = when {
            useCelebrityImage -> {
                getDimensionPixelSize(R.dimen.front_door_hero_image_celebrity_translation_y)
            }
            isRegionalizedHeader -> {
                getDimensionPixelSize(R.dimen.front_door_hero_image_translation_y)
            }
            else -> {
                0
            }
        }

    private val gapHeightPx: Int
        get() {
            val height = if (isRegionalizedHeader) {
                R.dimen.front_door_regionalized_gap
            } else {
                R.dimen.front_door_gap
            }
            return getDimensionPixelSize(height)
        }

    private val toolbarHeightPx: Int
        get() = if (verticalsProvider.orderedEnabledVerticals.size >= 2) {
            getDimensionPixelSize(
                if (isRegionalizedHeader) R.dimen.front_door_regionalized_toolbar else R.dimen.front_door_toolbar_height)
        } else {
            getDimensionPixelSize(
                if (isRegionalizedHeader) R.dimen.front_door_regionalized_toolbar_height_no_tabs else R.dimen.front_door_toolbar_height_no_tabs)
        }

    private val menuItemColor
        get() = if (isRegionalizedHeader) R.color.cheddar_text_regionalized else R.color.cheddar_text_black

    // Returns -1 when there is no such item, so callers treat that as already replaced or removed.
    // Only a BaseUnitItem with a matching id counts.
    private fun MutableList<AdapterItem>.indexOfLoadingViewModel(id: String): Int = indexOfFirst { it is BaseUnitItem && it.id == id }

    private fun initBagScanner() {
        // Adds the bag scanner tile each time availability is reported as true; false values
        // change nothing. Errors are only logged.
        disposables.add(appFeatures.arBaggageToolAvailabilityObservable.observeOn(schedulers.main()).subscribe({ available ->
            if (available) {
                travelToolsPromo.addItem(bagScannerPromo)
            }
        }, Rx3Utils.rx3LogExceptions()))
    }

    private fun preloadNearbyAirport() {
        // Skipped entirely when offline, so currentLocation and flightOrigin stay null until a
        // later screen creation.
        if (isDeviceOnline()) {
            disposables.add(locationController.getFastLocationCoordinatesSingle()
                .observeOn(schedulers.io())
                .flatMap { pair ->
                    val lat = pair.first
                    val lng = pair.second
                    if (lat != null && lng != null) {
                        // Kept only when both coordinates are present, but the airport lookup
                        // still runs with whatever values arrived.
                        currentLocation = IrisNamedPoint(lat = lat, lng = lng)
                    }
                    nearbyAirportsRepository.listNearbyAirports(lat, lng, false)
                }
                .filter { it.isNotEmpty() }
                .map { it.first() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ processClosestAirport(it) }, Rx3Utils.rx3LogExceptions()))
        }
    }

    // Always sets the flight origin. The stays promos are started from the airport's city and
    // generated dates only when there is no submitted stays search location.
    private fun processClosestAirport(closestAirport: SmartyLocationDetails) {
        flightOrigin = FlightSearchAirportParams.Builder.buildFrom(closestAirport)
        val searchLocation = SearchParamsStorage.getStaysSearchLocation(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
        // Only prefill the stays promos from the nearest airport when no stays search was submitted yet
        if (searchLocation == null) {
            val stayLocation = StaysSearchRequestLocation(
                displayName = closestAirport.cityName,
                searchFormPrimary = closestAirport.searchFormPrimary,
                cityName = closestAirport.cityName,
                locationType = SearchLocationType.AIRPORT,
                locationID = StaysSearchRequestLocationIDAirport(closestAirport.airportCode, null),
                cityIdForBuzz = closestAirport.cityId,
            )
            val dates = staysPromosInputSupport.generateDatesForStaysPromos(stayLocation)
            nearbyHotelsPromo.startSearch(stayLocation, dates, false)
            searchByPropertyTypePromo.startSearch(stayLocation, dates)
        }
    }

    // Hidden only in the Hotelscombined regionalized header for signed-out users, which is exactly
    // the case where isStartLogoVisible shows the brand logo instead.
    private fun isGreetingVisible(): Boolean = !buildConfigHelper.isHotelscombined || !isRegionalizedHeader || loginController.isUserSignedIn

    private fun isEndLogoVisible(): Boolean = buildConfigHelper.isHotelscombined && !isRegionalizedHeader

    private fun isStartLogoVisible(): Boolean = buildConfigHelper.isHotelscombined && isRegionalizedHeader && !loginController.isUserSignedIn

    // Compares case-insensitively because Locale language codes are lowercase, such as "ko", while
    // the list holds uppercase codes.
    val useVerticalText: Boolean
        get() = supportedLanguages.any { it.equals(Locale.getDefault().language, ignoreCase = true) }

    val useCelebrityImage: Boolean
        get() = isRegionalizedHeader && appConfig.Feature_HC_FD_Celebrity() && appConfig.Feature_HC_FD_Image()?.isNotBlank() == true

    // The stored selection is returned only while that vertical is enabled; otherwise the
    // provider's default stands in without changing the stored selection.
    fun getSelectedVertical(): SearchVertical = when {
        selectedVertical.isEnabled -> selectedVertical
        else -> verticalsProvider.defaultVertical
    }

    // Uses the vertical last published on liveVertical, not getSelectedVertical, and reports
    // UNKNOWN before any value is set or for verticals without a tracking mapping.
    val vestigoActivityInfo: VestigoActivityInfo
        get() = VestigoActivityInfo(
            liveVertical.value?.let {
                when (it) {
                    SearchVertical.FLIGHTS -> Vertical.FLIGHTS
                    SearchVertical.CARS -> Vertical.CARS
                    SearchVertical.HOTELS -> Vertical.HOTELS
                    SearchVertical.PACKAGES -> Vertical.PACKAGES
                    SearchVertical.GROUND_TRANSPORTATION -> Vertical.GROUND_TRANSFER
                    else -> Vertical.UNKNOWN
                }.trackingName
            } ?: Vertical.UNKNOWN.trackingName,
            "frontdoor",
            null,
            null,
            false,
        )

    fun onMenuClick() {
        tracker.trackHamburgerMenuClickAction(getSelectedVertical().trackingName)
        openDrawerCommand.call()
    }

    // The same click goes to the profile when signed in and to login otherwise, with a different
    // tracking event for each.
    fun onProfilePictureClick() {
        if (loginController.isUserSignedIn) {
            tracker.trackProfileClickAction(getSelectedVertical().trackingName)
            openProfileScreenCommand.call()
        } else {
            tracker.trackLoginClickAction(getSelectedVertical().trackingName)
            openLoginScreenCommand.call()
        }
    }

    fun onSearchFieldClick() {
        openSearchFormCommand.value = getSelectedVertical()
    }

    // Does nothing when the vertical is already selected. Otherwise the switch is wrapped in a
    // lambda for the screen to run. setSelectedVertical must come first inside it so that the
    // tracking and sub view model calls that follow read the new vertical.
    override fun onVerticalSelected(searchVertical: SearchVertical) {
        if (getSelectedVertical() != searchVertical) {
            switchTabCommand.value = {
                setSelectedVertical(searchVertical)
                trackVerticalViewEvent()
                recentSearchesViewModel.onVerticalSelected(getSelectedVertical())
                guidesDiscoveryViewModel.currentVertical.value = getSelectedVertical().trackingName
                exploreDiscoveryViewModel.currentVertical.value = getSelectedVertical().trackingName
            }
        }
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        adapter.lifecycleOwner = lifecycleOwner
    }

    // Publishes and persists the value even if the vertical is disabled; getSelectedVertical does
    // the enabled check when it is read.
    fun setSelectedVertical(value: SearchVertical) {
        selectedVertical = value
        liveVertical.value = value
        SearchParamsStorage.saveSearchTab(context, value.storageKey)
    }

    fun trackVerticalViewEvent() {
        when (getSelectedVertical()) {
            SearchVertical.FLIGHTS -> tracker.trackFlightsViewEvent()
            SearchVertical.CARS -> tracker.trackCarsViewEvent()
            SearchVertical.HOTELS -> tracker.trackHotelsViewEvent()
            SearchVertical.PACKAGES -> tracker.trackPackagesViewEvent()
            SearchVertical.GROUND_TRANSPORTATION -> tracker.trackGroundTransferViewEvent()
            else -> Unit
        }
        guidesDiscoveryViewModel.currentVertical.value = getSelectedVertical().trackingName
        exploreDiscoveryViewModel.currentVertical.value = getSelectedVertical().trackingName
    }

    // Worked example for the timing check with the same request and no forced refresh: last fetch
    // 10:00 and now 10:01 gives a cutoff of 9:59, which is not after 10:00, so the cached feed is
    // kept and only updateUnits runs. At 10:03 the cutoff is 10:01, which is after 10:00, so the
    // feed is refetched.
    fun update(force: Boolean) {
        val tempLastFeedRequest = FrontDoorRequestBuilder.buildFeedRequest(context, appConfig, currentLocation)
        // Keep the current feed unless forced, the request changed or it is older than the update interval
        if (!force && !frontDoorStorage.shouldForceRefresh && tempLastFeedRequest == lastFeedRequest && !LocalDateTime.now().minusMinutes(UPDATE_INTERVAL_MINUTES).isAfter(lastFeedRequestTime)) {
            updateUnits()
            return
        } else {
            // Stored before the response arrives. After a failure lastFeedRequestTime stays
            // unchanged, so the next call with the same request still finds the feed stale and
            // fetches again.
            lastFeedRequest = tempLastFeedRequest
        }
        // The spinner is shown only when there is no content yet; a refresh over an existing feed
        // keeps the old items visible.
        if (isFeedEmpty()) {
            loadingVisible.value = true
        }
        disposables.add(feedRepository.getFrontDoorFeed(tempLastFeedRequest).subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe({ feed ->
                frontDoorStorage.shouldForceRefresh = false
                lastFeedRequestTime = LocalDateTime.now()
                fillVerticalUnits(flightsViewModels, feed.indexes?.flights, feed.units)
                fillVerticalUnits(hotelsViewModels, feed.indexes?.hotels, feed.units)
                fillVerticalUnits(carsViewModels, feed.indexes?.cars, feed.units)
                fillVerticalUnits(packagesViewModels, feed.indexes?.packages, feed.units)
                fillVerticalUnitsFallback(groundTransportationViewModels)
                loadingVisible.value = false
                // Reassigned after the lists are refilled so that selectedVerticalContent re-emits
                // the new contents.
                liveVertical.value = getSelectedVertical()
                updateUnits()
            }, {
                KayakLogger.crashlytics(it)
                // On failure every vertical shows the travel tools fallback rather than an empty
                // feed.
                fillVerticalUnitsFallback(flightsViewModels)
                fillVerticalUnitsFallback(hotelsViewModels)
                fillVerticalUnitsFallback(carsViewModels)
                fillVerticalUnitsFallback(packagesViewModels)
                fillVerticalUnitsFallback(groundTransportationViewModels)
                loadingVisible.value = false
                liveVertical.value = getSelectedVertical()
                updateUnits()
            }))
    }

    fun updateCashbackPromo() {
        cashbackPromo.update(context)
    }

    // Refreshes the header and each sub view model, with most behind their own feature flags. It
    // runs both when the cached feed is kept and after every fetch, successful or not. Recent
    // searches are re-pointed to the current vertical even when their flag is off.
    fun updateUnits() {
        greetingTitle.value = createGreetingTitle()
        tabsViewModel.value = createTabsViewModel()
        toolbarHeight.value = toolbarHeightPx
        explorePromo.updateTitle()
        if (appConfig.Feature_FD_Flight_Deals_Cheddar()) {
            flightDealsViewModel.update()
        }
        if (appConfig.Feature_Recent_Searches_Cheddar()) {
            recentSearchesViewModel.update()
        }
        recentSearchesViewModel.onVerticalSelected(getSelectedVertical())
        if (appConfig.Feature_Guides() && appConfig.Feature_FD_Guide_Discovery_Cheddar()) {
            guidesDiscoveryViewModel.update()
        }
        if (appConfig.Feature_Explore() && appConfig.Feature_FD_Explore_Discovery()) {
            exploreDiscoveryViewModel.update()
        }
        if (appConfig.Feature_FD_Trips()) {
            tripsViewModel.update()
        }
        updateCashbackPromo()
        if (appConfig.Feature_Road_Trips_V1()) {
            roadTripsDiscoveryViewModel.update()
        }
        if (appConfig.Feature_Nearby_Hotels_HFD()) {
            updateStaysPromos()
        }
        kayakHotelsFrontDoorViewModel.update()
        priceFreezeLookupPromo.update()
        priceFreezeListViewModel.update()
        updateHeader()
        updateCarsPromos()
    }

    private fun updateHeader() {
        startLogoVisible.value = isStartLogoVisible()
        startLogo.value = brandLogo
        greetingVisible.value = isGreetingVisible()
        textColor.value = titleColor
        heroImage.value = mainImageResource
        heroImageUrl.value = mainImageUrl
        heroImageWidth.value = mainImageWidth
        heroImageHeight.value = mainImageHeight
        heroImageTranslation.value = mainImageTranslation
    }

    // The location comes as a pair with a flag that says whether it is the device's current
    // location, and the nearby-hotels search is told which case it is.
    private fun updateStaysPromos() {
        disposables.add(staysPromosInputSupport.generateLocationForStaysPromos(false, null).subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe({
                val (location, isCurrentLocation) = it
                val dates = staysPromosInputSupport.generateDatesForStaysPromos(location)
                nearbyHotelsPromo.startSearch(location, dates, isCurrentLocation)
                searchByPropertyTypePromo.startSearch(location, dates)
            }, Rx3Utils.rx3LogExceptions()))
    }

    private fun updateCarsPromos() {
        disposables.add(carsPromosInputSupport.generateLocationForCarsPromos().subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .subscribe({
                // This local currentLocation shadows the property of the same name, and only the
                // local value from the promo generator is passed to the car search.
                val (location, currentLocation) = it
                val dates = carsPromosInputSupport.generateDatesForCarsPromos(location)
                searchByCarTypePromo.startSearch(location, currentLocation, dates)
                // postValue is used, so the dates reach observers on a later main-thread pass
                // rather than immediately.
                searchByCarTypePromo.datesRequested.postValue(dates)
            }, Rx3Utils.rx3LogExceptions()))
    }

    companion object {
        /**
         * The feed is considered fresh for this many minutes; update compares it with
         * lastFeedRequestTime.
         */
        private const val UPDATE_INTERVAL_MINUTES = 2L

        /**
         * Language codes for which useVerticalText is true.
         */
        val supportedLanguages = arrayOf("KO", "ZH", "EN")
    }
}
