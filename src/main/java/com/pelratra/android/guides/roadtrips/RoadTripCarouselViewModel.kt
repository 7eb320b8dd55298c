/*
 * Loads road-trip guides into a carousel and handles likes on them. update() either loads trips
 * near the device location or near a given guide, then turns the results into
 * GuideListItemViewModel entries in adapterItems, which also drives isVisible and the title. A
 * like tap flips the item's icon at once, then calls the repository's save or unsave. The outcome
 * comes back through a snackbar command. If the user is signed out, the tap is held until
 * onLoginSuccessful or onLoginUnsuccessful is called. The view observes the OneShotLiveData
 * commands to navigate, prompt for login or show feedback.
 */
package com.pelratra.android.guides.roadtrips

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.component.EdgeAwarePagerSnapHelper
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.util.GoogleMapUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.feedback.DiscoverGuideLikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverGuideUnlikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverLikedSnackbarWithAction
import com.pelratra.android.guides.feedback.DiscoverUnlikedSnackbar
import com.pelratra.android.guides.feedback.GuideSnackbar
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideLikeAction
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import com.pelratra.android.guides.ui.frontdoor.GuideListItemViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.inject

class RoadTripCarouselViewModel(
    private val app: Application,
    private val appConfig: ExtendedAppConfig,
    private val schedulersProvider: SchedulerProvider,
    private val locationController: LocationProvider,
    private val guidesRepository: GuidesRepository,
    private val loginController: LoginService) :
    BaseViewModel(app),
    AdapterItem {

    /**
     * Set only when a location passes the distance filter. It holds the coordinates for later
     * discover requests and stays null until a fix arrives, so requests made before then send null
     * latitude and longitude.
     */
    private var lastKnownUserLocation: Pair<Double, Double>? = null

    /**
     * Holds the latest save or unsave subscription for each guide key, so a repeated tap on the
     * same trip can dispose the earlier request.
     */
    private val likedRoadTripDisposables = mutableMapOf<String, Disposable>()

    /**
     * A like tap made while signed out, kept until the login result arrives. Only the first such
     * tap is stored.
     */
    private var postponedLikeAction: GuideLikeAction? = null

    val buildConfigHelper: FlavorChecker by inject()

    val roadTripSnackbarActionCommand: OneShotLiveData<GuideSnackbar> = OneShotLiveData()

    val loginCommand: OneShotLiveData<Unit> = OneShotLiveData()

    val openRoadTripsFDCommand = OneShotLiveData<Unit>()

    val openRoadTripsFDLikedTabCommand = OneShotLiveData<Unit>()

    val openGuideCommand: OneShotLiveData<GuideDetailEvents.OpenGuideEvent> = OneShotLiveData()

    val adapterItems: MutableLiveData<List<GuideListItemViewModel>> = MutableLiveData(emptyList())

    val snapHelper: EdgeAwarePagerSnapHelper = EdgeAwarePagerSnapHelper()

    val marginItemDecoration: List<SpacingItemDecoration> = listOf<SpacingItemDecoration>(
        SpacingItemDecoration(
            paddingLeft = getDimensionPixelSize(GuideResources.Dimens.gap_small),
            firstItemPaddingStart = getDimensionPixelSize(GuideResources.Dimens.responsive_padding_base)))

    val title = MutableLiveData("")

    /**
     * Becomes false whenever getDiscoverRoadTrips clears the list, so the carousel hides while a
     * reload is in flight.
     */
    val isVisible: LiveData<Boolean> = Transformations.map(adapterItems) {
        it.isNotEmpty()
    }

    private val openGuideCallback: (GuideDetailEvents.OpenGuideEvent) -> Unit = {
        openGuideCommand.value = it
    }

    /**
     * Flips the icon before any request is made. The failure and login-cancel paths call
     * updateIconStatus(guideStatus) to put it back.
     */
    private val likeGuideCallback: (GuideLikeAction) -> Unit = {
        it.updateIconStatus(!it.guideStatus)
        onRoadTripLiked(it)
    }

    /**
     * Reads buildConfigHelper during construction. That works because buildConfigHelper is
     * declared above this property and so is set up first.
     */
    private val textColor =
        if (buildConfigHelper.isMomondo) GuideResources.Colors.brand_white else GuideResources.Colors.text_black

    /**
     * Clears the list with postValue, which is allowed off the main thread. The returned Single
     * does nothing until it is subscribed.
     */
    private fun getDiscoverRoadTrips(latitude: Double?, longitude: Double?, app: Application): Single<List<Guide>> {
        adapterItems.postValue(listOf())
        return guidesRepository.discoverRoadTrips(latitude, longitude, app)
    }

    /**
     * A getter, so each access builds a new chain that fetches a fresh location.
     */
    private val updateLocationFlow: Single<List<Guide>>
        get() = locationController.getFastLocationCoordinates()
            .observeOn(schedulersProvider.computation())
            .filter {
                // Only take a new location when none is known yet or the user moved far away
                val lastLocation = lastKnownUserLocation
                // For example, with a stored location, a new fix 50,000 away fails the filter and
                // the chain emits false. A fix 150,000 away passes, replaces the stored location
                // and emits true.
                lastLocation == null || GoogleMapUtils.calculateDistance(it.first,
                    it.second, lastLocation.first, lastLocation.second) > ONE_HUNDRED_KILOMETERS
            }
            .doOnSuccess { latLong ->
                lastKnownUserLocation = latLong
            }
            // true forces the road trips to be reloaded
            .map { true }
            // false only reloads when there are no adapter items yet
            .defaultIfEmpty(false)
            .onErrorResumeNext {
                // A location failure is reported and then handled like "not moved": cached items
                // stay, or trips load with the last known coordinates.
                onError(it)
                Single.just(false)
            }
            .observeOn(schedulersProvider.io())
            .flatMap {
                // When false is emitted and items already exist, an empty list is returned.
                // handleRoadTripsResponse ignores empty lists, so the current items and title stay
                // as they are.
                if (!it && adapterItems.value?.isNotEmpty() == true) {
                    Single.just(listOf())
                } else {
                    getDiscoverRoadTrips(lastKnownUserLocation?.first,
                        lastKnownUserLocation?.second,
                        app)
                }
            }

    /**
     * Removes the guide being viewed from the carousel. The title still comes from the unfiltered
     * first result, so if only that guide came back, the title is set but the list becomes empty
     * and the carousel hides.
     */
    private fun handleRoadTripsResponse(roadTrips: List<Guide>, guideBook: Guide?) {
        val list = guideBook?.let { currentRoadTrip ->
            roadTrips.filter {
                it.guideKey != currentRoadTrip.guideKey
            }
        } ?: roadTrips
        if (roadTrips.isNotEmpty()) {
            title.value = getString(GuideResources.Strings.FRONT_DOOR_ROAD_TRIPS_CAROUSEL_TITLE, roadTrips[0].location.name)
            adapterItems.value = list.map {
                GuideListItemViewModel(context, it, !appConfig.Feature_Server_NoPersonalData(),
                    openGuideCallback, likeGuideCallback, textColor = textColor)
            }
        }
    }

    /**
     * guideStatus is the state before the tap, so true leads to an unsave request and false to a
     * save request.
     */
    private fun onRoadTripLiked(likeAction: GuideLikeAction) {
        val guideKey = likeAction.guideKey
        val guideTitle = likeAction.guideTitle
        val isLiked = likeAction.guideStatus
        if (loginController.isUserSignedIn()) {
            // Cancels a request still in flight for the same road trip, so only the latest tap on
            // it updates the item and shows a snackbar; other road trips' requests run on.
            likedRoadTripDisposables[guideKey]?.dispose()
            val service = if (isLiked) {
                guidesRepository.unSaveGuideBook(guideKey)
            } else {
                guidesRepository.saveGuideBook(guideKey)
            }
            likedRoadTripDisposables[guideKey] = service.subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    val liked = !isLiked
                    // The item is looked up by key when the response arrives. If a reload has
                    // replaced the list and the item is gone, only the snackbar is shown.
                    val roadTrip = adapterItems.value?.find {
                        it.key == guideKey
                    }
                    roadTrip?.isLiked = !isLiked
                    roadTripSnackbarActionCommand.value = if (liked) {
                        DiscoverLikedSnackbarWithAction(context, guideTitle
                        ) { openRoadTripsFDLikedTabCommand.call() }
                    } else {
                        DiscoverUnlikedSnackbar(context, guideTitle)
                    }
                }, {
                    // Restores the icon to its state before the tap, then shows the error snackbar
                    // that matches the action that failed.
                    likeAction.updateIconStatus(likeAction.guideStatus)
                    roadTripSnackbarActionCommand.value = if (!isLiked) {
                        DiscoverGuideLikeErrorSnackbar(context, guideTitle)
                    } else {
                        DiscoverGuideUnlikeErrorSnackbar(context, guideTitle)
                    }
                    KayakLogger.crashlytics(it)
                })
        } else {
            // Later signed-out taps are ignored while a login is pending, so only one login prompt
            // is sent.
            if (postponedLikeAction == null) {
                postponedLikeAction = likeAction
                loginCommand.call()
            }
        }
    }

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(GuideResources.GuideLayouts.road_trips_caroussel_item,
        GuideBindingIds.viewModel)

    /**
     * Replays the stored tap. By now the user should be signed in, so the request goes out;
     * otherwise onRoadTripLiked stores the tap again and asks for login again.
     */
    fun onLoginSuccessful() {
        postponedLikeAction?.let {
            onRoadTripLiked(it)
        }
        postponedLikeAction = null
    }

    /**
     * Puts the held tap's icon back and drops the tap.
     */
    fun onLoginUnsuccessful() {
        postponedLikeAction?.let {
            it.updateIconStatus(it.guideStatus)
        }
        postponedLikeAction = null
    }

    fun onSeeAllClicked() {
        openRoadTripsFDCommand.call()
    }

    /**
     * With no guide, the location-driven flow decides whether to reload. With a guide, trips are
     * always reloaded around its coordinates and that guide is excluded.
     */
    fun update(guideBook: Guide? = null) {
        if (guideBook == null) {
            updateLocationFlow
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ roadTrips ->
                    handleRoadTripsResponse(roadTrips, null)
                }, {
                    // Errors are logged only while the device is online. Offline failures are
                    // dropped, and the list stays as it is, which may be empty after a reload.
                    if (deviceIsOnline()) {
                        KayakLogger.crashlytics(it)
                    }
                })
        } else {
            getDiscoverRoadTrips(guideBook.location.geoPoint.lat, guideBook.location.geoPoint.lon, app)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ roadTrips ->
                    handleRoadTripsResponse(roadTrips, guideBook)
                }, {
                    if (deviceIsOnline()) {
                        KayakLogger.crashlytics(it)
                    }
                })
        }
    }

    companion object {
        const val ONE_HUNDRED_KILOMETERS = 100_000
    }
}
