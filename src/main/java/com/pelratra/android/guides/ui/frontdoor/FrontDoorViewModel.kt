/*
 * Builds the guides front screen and handles liking guides from it. loadGuides first fetches a
 * quick location fix, then asks the repository for the front-door response, and onSuccess turns
 * its collections into carousel items for three lists handed to FrontDoorAdapter. A like tapped
 * while signed out is stored in postponedLikeAction and login is requested. onLoginSuccessful then
 * replays the like, and onLoginUnsuccessful reverts its icon. The view learns what to do through
 * one-shot LiveData commands, and the two disposables keep at most one load and one like request
 * alive.
 */
package com.pelratra.android.guides.ui.frontdoor

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.guides.R
import com.pelratra.android.guides.GuidesPreferencesStorage
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.feedback.DiscoverGuideLikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverGuideUnlikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverLikedSnackbarWithAction
import com.pelratra.android.guides.feedback.DiscoverUnlikedSnackbar
import com.pelratra.android.guides.feedback.GuideSnackbar
import com.pelratra.android.guides.models.GuideBookCollection
import com.pelratra.android.guides.models.GuideBookFrontDoorResponse
import com.pelratra.android.guides.models.GuideLikeAction
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Repository calls run on the io scheduler and deliver results on main. The login and config
 * services decide both data scope and which carousels appear.
 */
class FrontDoorViewModel(
    app: Application,
    repository: GuidesRepository,
    private val schedulersProvider: SchedulerProvider,
    private val loginController: LoginService,
    private val locationController: LocationProvider,
    private val appConfig: ExtendedAppConfig,
) : BaseGuidesViewModel(app, repository) {

    // Like action kept until the user has logged in
    private var postponedLikeAction: GuideLikeAction? = null

    /**
     * One-time requests to jump to a tab, set from outside and consumed by the next loadGuides. If
     * both are set, the liked tab wins and the road-trip flag stays pending for a later load.
     */
    private var focusLikedGuideTab = false
    private var focusRoadTripTab = false

    /**
     * Each holds only the latest request of its kind. Disposing it before resubscribing stops a
     * stale response from overwriting newer UI state.
     */
    private var likedGuideDisposable: Disposable? = null
    private var loadGuidesDisposable: Disposable? = null

    /**
     * Starts GONE. onError sets it VISIBLE, and onRetryClick hides it again before reloading.
     */
    var errorViewVisibility = MutableLiveData(View.GONE)
    val createGuideCallback = OneShotLiveData<Any>()
    val focusTabCommand = OneShotLiveData<Int>()
    val loginCommand = OneShotLiveData<Unit>()
    val guideSnackbarActionCommand = OneShotLiveData<GuideSnackbar>()
    /**
     * Hidden only when the no-personal-data feature is on and road trips are off. For example,
     * NoPersonalData=true with RoadTrips=false gives false, and any other combination gives true.
     */
    val isTabVisible = MutableLiveData(!appConfig.Feature_Server_NoPersonalData() || appConfig.Feature_Road_Trips_V1())

    val openGuideCommand = OneShotLiveData<GuideDetailEvents.OpenGuideEvent>()
    /**
     * Shared by every guide item and by the liked snackbar's action, so all open requests reach
     * the view through one command.
     */
    private val openGuideCallback: (GuideDetailEvents.OpenGuideEvent) -> Unit = { openGuideCommand.value = it }
    /**
     * Flips the icon optimistically to the opposite of guideStatus before any request.
     * onGuideLiked then uses guideStatus, the state before the tap, to choose save or unsave.
     */
    private val likeGuideCallback: (GuideLikeAction) -> Unit = {
        it.updateIconStatus(!it.guideStatus)
        onGuideLiked(it)
    }

    /**
     * Built once with createGuideCallback so the adapter can raise create-guide requests itself.
     */
    var pagerAdapter: FrontDoorAdapter = FrontDoorAdapter(app, createGuideCallback, appConfig)

    /**
     * The same two placeholder items are reused in all three lists while loading.
     */
    private val shimmeringLoadingItem = listOf(ShimmeringLoadingItem(), ShimmeringLoadingItem())

    /**
     * Cached so the banner is created once and reused across reloads and loading states.
     */
    private var welcomeBannerViewModel: GuidesFrontDoorBannerViewModel? = null

    /**
     * The dismiss action records the banner as presented and asks the adapter to drop it. After
     * that, later discover lists and loading lists skip the banner.
     */
    private fun createDiscoverBanner(content: List<AdapterItem>): GuidesFrontDoorBannerViewModel {
        if (welcomeBannerViewModel == null) {

            val appName = context.getString(R.string.BRAND_NAME)
            welcomeBannerViewModel = GuidesFrontDoorBannerViewModel(
                context.getString(R.string.DISCOVER_BANNER_MESSAGE_TITLE),
                context.getString(R.string.GUIDES_ONBOARDING_OWN_GUIDES_DESCRIPTION, appName),
                R.drawable.my_guides_onboarding
            ) {
                GuidesPreferencesStorage.setDiscoverBannerPresented(context)
                pagerAdapter.onDiscoverBannerRemoved()
            }
        }
        return welcomeBannerViewModel!!
    }

    /**
     * A null list gives null. Each promoted collection becomes one carousel, and the banner is
     * inserted at index 0 until it has been presented.
     */
    private fun createDiscoverTabList(discoveryItems: List<GuideBookCollection>?): MutableList<AdapterItem>? =
        discoveryItems?.map {
            GuideCarousel(context, it.label, guides = it.guideBooks.map { guideDetailModel ->
                GuideListItemViewModel(
                    context,
                    guideDetailModel,
                    isLikeActionSupported(),
                    openGuideCallback,
                    likeGuideCallback,
                    context.resources.getDimensionPixelOffset(R.dimen.gap_large)
                )
            })
        }
            ?.toMutableList<AdapterItem>()
            ?.apply {
                if (!GuidesPreferencesStorage.isDiscoverBannerPresented(context)) {
                    add(0, createDiscoverBanner(this))
                }
            }

    /**
     * Returns null when road trips are disabled or there are no nearby trips. Otherwise it returns
     * one carousel holding all nearby trips, titled with the first trip's location name.
     */
    private fun createRoadTripsTabList(response: GuideBookFrontDoorResponse): List<AdapterItem>? {
        val roadTripsContent = response.guides?.nearbyRoadTrips
        return if (appConfig.Feature_Road_Trips_V1() && !roadTripsContent.isNullOrEmpty()) {
            listOf(
                GuideBookCollection(
                    getString(
                        R.string.ROAD_TRIPS_CAROUSEL_TITLE,
                        if (roadTripsContent.isNotEmpty()) roadTripsContent[0].location.name else ""
                    ),
                    getString(
                        R.string.ROAD_TRIPS_CAROUSEL_TITLE,
                        if (roadTripsContent.isNotEmpty()) roadTripsContent[0].location.name else ""
                    ),
                    roadTripsContent
                )
            ).map {
                GuideCarousel(context, it.label, guides = it.guideBooks.map { guideDetailModel ->
                    GuideListItemViewModel(
                        context,
                        guideDetailModel,
                        isLikeActionSupported(),
                        openGuideCallback,
                        likeGuideCallback,
                        context.resources.getDimensionPixelOffset(R.dimen.gap_large)
                    )
                })
            }
        } else {
            null
        }
    }

    /**
     * Created guide books are split by isRoadTrip into two carousels, and saved ones into
     * destinations and road trips. A saved item that is neither a destination nor a road trip
     * appears in no carousel.
     */
    private fun createYourGuidesTabList(response: GuideBookFrontDoorResponse): MutableList<AdapterItem> {
        val guideItemSpacing = context.resources.getDimensionPixelOffset(R.dimen.gap_large)

        val ownGuidesCarousel = GuideCarousel(
            context,
            context.getString(R.string.CREATED_GUIDES_TITLE),
            context.getString(R.string.GUIDES_FD_EMPTY_MESSAGE_CREATED_BY_YOU),
            response.yourGuides?.createdGuideBooks?.filter { !it.isRoadTrip() }?.map {
                GuideListItemViewModel(
                    context,
                    it,
                    isLikeActionSupported(),
                    openGuideCallback,
                    likeGuideCallback,
                    guideItemSpacing
                )
            }
        )

        val createdRoadTripsCarousel = GuideCarousel(
            context,
            context.getString(R.string.CREATED_ROAD_TRIPS_TITLE),
            context.getString(R.string.GUIDES_FD_EMPTY_MESSAGE_ROAD_TRIP_CREATED_BY_YOU),
            response.yourGuides?.createdGuideBooks?.filter { it.isRoadTrip() }?.map {
                GuideListItemViewModel(
                    context,
                    it,
                    isLikeActionSupported(),
                    openGuideCallback,
                    likeGuideCallback,
                    guideItemSpacing
                )
            }
        )

        val likedGuidesCarousel = GuideCarousel(
            context,
            context.getString(R.string.LIKED_GUIDES_TITLE),
            context.getString(R.string.GUIDES_FD_EMPTY_MESSAGE_LIKED_GUIDES),
            response.yourGuides?.savedGuideBooks?.filter { it.isDestination() }?.map {
                GuideListItemViewModel(
                    context,
                    it,
                    isLikeActionSupported(),
                    openGuideCallback,
                    likeGuideCallback,
                    guideItemSpacing
                )
            }
        )

        val likedTripsCarousel = GuideCarousel(
            context,
            context.getString(R.string.LIKED_ROAD_TRIPS_TITLE),
            context.getString(R.string.ROAD_TRIPS_FD_EMPTY_MESSAGE_LIKED_GUIDES),
            response.yourGuides?.savedGuideBooks?.filter { it.isRoadTrip() }?.map {
                GuideListItemViewModel(
                    context,
                    it,
                    isLikeActionSupported(),
                    openGuideCallback,
                    likeGuideCallback,
                    guideItemSpacing
                )
            }
        )

        val recentlyViewedCarousel = GuideCarousel(
            context,
            context.getString(R.string.RECENTLY_VIEWED_GUIDES_TITLE),
            guides = response.yourGuides?.recentlyViewedGuides?.map {
                GuideListItemViewModel(
                    context,
                    it,
                    isLikeActionSupported(),
                    openGuideCallback,
                    likeGuideCallback,
                    guideItemSpacing
                )
            }
        )

        // Own, liked and liked-trips carousels are always added, even when empty, since each
        // carries an empty-state message. Created road trips need the feature flag, and recently
        // viewed appears only when it has items.
        return mutableListOf<AdapterItem>().apply {
            add(ownGuidesCarousel)
            if (appConfig.Feature_Road_Trips_V1()) {
                add(createdRoadTripsCarousel)
            }
            add(likedGuidesCarousel)
            add(likedTripsCarousel)
            if (!recentlyViewedCarousel.isEmpty()) {
                add(recentlyViewedCarousel)
            }
        }
    }

    /**
     * Liking needs personal data on the server, so items hide or disable it when that is off.
     */
    private fun isLikeActionSupported(): Boolean = !appConfig.Feature_Server_NoPersonalData()

    fun focusLikedGuideTab(shouldFocus: Boolean) {
        focusLikedGuideTab = shouldFocus
    }

    fun focusRoadTripsTab(shouldFocus: Boolean) {
        focusRoadTripTab = shouldFocus
    }

    /**
     * Signed in: any earlier like request is cancelled and a new one sent. A guide that was liked
     * (guideStatus true) is unsaved, otherwise it is saved.
     */
    private fun onGuideLiked(likeAction: GuideLikeAction) {
        val guideKey = likeAction.guideKey
        val guideTitle = likeAction.guideTitle
        val guideStatus = likeAction.guideStatus
        val isRoadTrip = likeAction.isRoadTrip

        if (loginController.isUserSignedIn) {
            likedGuideDisposable?.dispose()
            likedGuideDisposable = if (guideStatus) {
                repository.unSaveGuideBook(guideKey)
            } else {
                repository.saveGuideBook(guideKey)
            }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { loadGuidesLikeSuccess(guideStatus, guideTitle, guideKey, isRoadTrip) },
                    {
                        // revert the icon to its state before the failed request
                        likeAction.updateIconStatus(likeAction.guideStatus)
                        // The message follows the intended direction: guideStatus false means the
                        // failed call was a like, true means an unlike.
                        guideSnackbarActionCommand.value =
                            if (!guideStatus) {
                                DiscoverGuideLikeErrorSnackbar(context, guideTitle)
                            } else {
                                DiscoverGuideUnlikeErrorSnackbar(context, guideTitle)
                            }
                        KayakLogger.crashlytics(it)
                    }
                )
        } else if (postponedLikeAction == null) {
            postponedLikeAction = likeAction
            loginCommand.call()
        }
    }

    /**
     * Reloads the whole front door so every carousel and tab reflects the new saved state. A like
     * shows a snackbar whose action opens that guide; an unlike shows a plain one.
     */
    private fun loadGuidesLikeSuccess(
        guideStatus: Boolean,
        guideTitle: String,
        guideKey: String,
        isRoadTrip: Boolean
    ) {
        loadGuides()
        guideSnackbarActionCommand.value = if (guideStatus) {
            DiscoverUnlikedSnackbar(context, guideTitle)
        } else {
            DiscoverLikedSnackbarWithAction(context, guideTitle) {
                openGuideCallback(GuideDetailEvents.OpenGuideEvent(guideKey, guideTitle, isRoadTrip))
            }
        }
    }

    /**
     * Any load failure is logged and shows the error view. The current adapter items are left as
     * they are.
     */
    override fun onError(throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        errorViewVisibility.value = View.VISIBLE
    }

    /**
     * The argument order must match the adapter's update: discover (promoted), road trips, then
     * your guides.
     */
    private fun onSuccess(guideBookFrontDoor: GuideBookFrontDoorResponse) {
        pagerAdapter.update(
            createDiscoverTabList(guideBookFrontDoor.guides?.promoted),
            createRoadTripsTabList(guideBookFrontDoor),
            createYourGuidesTabList(guideBookFrontDoor)
        )
    }

    /**
     * The first list gets the banner, if still pending, followed by the shimmer items. The other
     * two lists get only the shimmer items.
     */
    private fun showLoadingItems() {
        val items = mutableListOf<AdapterItem>()
        if (!GuidesPreferencesStorage.isDiscoverBannerPresented(context)) {
            items += createDiscoverBanner(items)
        }
        items += shimmeringLoadingItem
        pagerAdapter.setLoadingItems(items, shimmeringLoadingItem, shimmeringLoadingItem)
    }

    /**
     * The focus command is sent before the loading state so the view switches tabs while
     * placeholders show.
     */
    fun loadGuides() {
        if (focusLikedGuideTab) {
            focusLikedGuideTab = false
            focusTabCommand.value = GuideTab.OWN.ordinal
        } else if (focusRoadTripTab) {
            focusRoadTripTab = false
            focusTabCommand.value = GuideTab.ROAD_TRIPS.ordinal
        }

        showLoadingItems()
        loadGuidesDisposable?.dispose()
        // The location Single is flat-mapped into the repository's Observable, so each emitted
        // response rebuilds the lists. When the device is offline, the network is skipped.
        loadGuidesDisposable = locationController.getFastLocationCoordinatesSingle()
            .subscribeOn(schedulersProvider.io())
            .flatMapObservable { coordinatePair ->
                val latitude = coordinatePair.first
                val longitude = coordinatePair.second
                repository.refreshGuidesFrontDoor(
                    isSignedIn = loginController.isUserSignedIn,
                    skipNetwork = !isDeviceOnline(),
                    lat = latitude.toLong(),
                    lng = longitude.toLong(),
                )
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    /**
     * Clears the error view before loading so a second failure can show it again.
     */
    fun onRetryClick() {
        errorViewVisibility.value = View.GONE
        loadGuides()
    }

    /**
     * Creating a guide requires sign-in. After a successful login, onLoginSuccessful fires
     * createGuideCallback when no like is pending.
     */
    fun onCreateGuideClick() {
        if (loginController.isUserSignedIn) {
            createGuideCallback.call()
        } else {
            loginCommand.call()
        }
    }

    /**
     * Jumps to the tab holding liked guides after the user taps the liked snackbar's action.
     */
    fun onLikedSnackbarActionClicked() {
        focusTabCommand.value = GuideTab.OWN.ordinal
    }

    /**
     * The field is cleared before replaying, so the replayed onGuideLiked sees it empty. With
     * nothing postponed, the login is treated as coming from create guide.
     */
    fun onLoginSuccessful() {
        postponedLikeAction?.let {
            postponedLikeAction = null
            onGuideLiked(it)
        } ?: createGuideCallback.call()
    }

    /**
     * Restores the icon to its state before the tap, since no request was sent, then drops the
     * pending like.
     */
    fun onLoginUnsuccessful() {
        postponedLikeAction?.updateIconStatus?.invoke(postponedLikeAction!!.guideStatus)
        postponedLikeAction = null
    }

    /**
     * Stops both in-flight requests so no callback touches LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        likedGuideDisposable?.dispose()
        loadGuidesDisposable?.dispose()
    }
}
