/*
 * Drives a front-door carousel of discoverable guides. update() loads guides from the repository
 * off the main thread, turns each into a discovery item wired to the like and open callbacks, and
 * publishes the list; items adds a trailing see-more entry and feeds viewModelVisibility. A like
 * goes through onGuideLiked, which calls likeGuide for signed-in users; otherwise it stores a
 * pending action, requests login and replays it from onUserSignedIn. Results reach the view as
 * one-shot commands for navigation, login and snackbars, while the tracker calls record clicks,
 * likes and scrolls.
 */
package com.pelratra.android.guides.discovery

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.component.EdgeAwarePagerSnapHelper
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.frontdoor.CarouselSnapHelpers
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideDiscoveryTracker
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.PostponedLikeAction
import com.pelratra.android.guides.R
import com.pelratra.android.guides.feedback.DiscoverGuideLikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverGuideUnlikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverLikedSnackbarWithAction
import com.pelratra.android.guides.feedback.DiscoverUnlikedSnackbar
import com.pelratra.android.guides.feedback.GuideSnackbar
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class GuideDiscoveryViewModel(
    application: Application,
    private val schedulers: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val repository: GuidesRepository,
    private val loginController: LoginService,
    private val tracker: GuideDiscoveryTracker,
    private val vestigoCheddarFrontDoorTracker: FrontDoorTracker,
    private val resizeServlet: ImageUrlResizer,
    private val appConfig: ExtendedAppConfig) : BaseViewModel(application), AdapterItem {

    /**
     * The open and scroll tracking calls read this with !!, so it must never be set to null.
     */
    val currentVertical = MutableLiveData<String>("")

    /**
     * Holds at most one like or unlike request: likeGuide disposes the previous one before
     * starting another, and onCleared disposes it separately from compositeDisposable.
     */
    private var likeGuideSubscription: Disposable? = null
    /**
     * Non-null while a signed-out user's like waits for login.
     */
    private var guideToLikedAfterLogin: PostponedLikeAction? = null

    /**
     * update() passes this into every discovery item, so each like tap goes through the sign-in
     * check in onGuideLiked.
     */
    private val likeGuideAction = { guideKey: String, currentStatus: Boolean ->
        onGuideLiked(guideKey, currentStatus)
    }
    /**
     * The index is the item's position from mapIndexed in update(), forwarded only to front-door
     * tracking.
     */
    private val openGuideAction = { guideKey: String, title: String, index: Int, isRoadTrip: Boolean ->
        onGuideClicked(guideKey, title, isRoadTrip)
        vestigoCheddarFrontDoorTracker.trackGuidesDiscoveryClickAction(currentVertical.value!!, index, guideKey)
    }
    /**
     * This single instance is appended to every non-empty list. Its click opens the same screen as
     * onSeeAllClicked but records a different tracking event.
     */
    private val seeMoreItem = SeeMoreItemViewModel {
        tracker.trackSeeMoreClicked()
        openGuideFDCommand.call()
    }

    private val guideItems = MutableLiveData<List<GuideDiscoverItem>>(listOf())
    /**
     * For example, three loaded guides give four adapter items, with see-more last. A null or
     * empty list gives no items, so a lone see-more entry is never shown.
     */
    val items: LiveData<List<AdapterItem>> = Transformations.map(guideItems) {
        if (!it.isNullOrEmpty()) {
            it + listOf(seeMoreItem)
        } else {
            emptyList()
        }
    }
    val guidesScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With no snapped view there is no position to report.
            val snapView = listSnapHelper.findSnapView(recyclerView.layoutManager) ?: return
            val position = recyclerView.layoutManager!!.getPosition(snapView)
            // A scroll is reported only when the snapped item is past the first one. Because
            // onScrolled runs for each scroll step, one gesture can report more than once.
            if (position > 0) {
                vestigoCheddarFrontDoorTracker.trackGuidesDiscoveryScrollAction(currentVertical.value!!)
            }
        }
    }

    val openGuideCommand = OneShotLiveData<GuideDetailEvents.OpenGuideEvent>()
    val openGuideFDCommand = OneShotLiveData<Unit>()
    val openGuideFDLikedTabCommand = OneShotLiveData<Unit>()
    val guideSnackbarActionCommand = OneShotLiveData<GuideSnackbar>()
    val loginCommand = OneShotLiveData<Unit>()

    val listSnapHelper = EdgeAwarePagerSnapHelper()

    /**
     * True exactly when at least one guide is loaded, because items is empty otherwise.
     */
    val viewModelVisibility: LiveData<Boolean> = Transformations.map(items) { !it.isNullOrEmpty() }

    /**
     * If the key is not in the loaded list, a placeholder string is used so every snackbar still
     * has a title.
     */
    private fun getGuideTitle(guideKey: String): String {
        return guideItems.value?.find { it.guideKey == guideKey }?.guideTitle
            ?: context.getString(R.string.GUIDES_FD_WIDGET_DISCOVER_GUIDE_TITLE_PLACEHOLDER)
    }

    /**
     * currentStatus is the like state before the tap, so true means unlike. Clearing the pending
     * action here means a replayed like runs only once.
     */
    private fun likeGuide(guideKey: String, currentStatus: Boolean) {
        likeGuideSubscription?.dispose()
        guideToLikedAfterLogin = null
        val action = if (currentStatus) {
            tracker.trackGuideUnliked()
            repository.unSaveGuideBook(guideKey)
        } else {
            tracker.trackGuideLiked()
            repository.saveGuideBook(guideKey)
        }
        likeGuideSubscription = action
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                val guideTitle = getGuideTitle(guideKey)
                // Only a successful request toggles the local item. After an error the list stays
                // unchanged, so the item keeps its previous like state.
                guideItems.value = updateItem(guideKey)
                // A like gets a snackbar whose action opens the liked tab, while an unlike gets a
                // plain confirmation.
                guideSnackbarActionCommand.value = if (!currentStatus) {
                    DiscoverLikedSnackbarWithAction(context, guideTitle) {
                        openGuideFDLikedTabCommand.call()
                        tracker.trackGuideFDFromSnackbarClicked()
                    }
                } else {
                    DiscoverUnlikedSnackbar(context, guideTitle)
                }
            }, {
                KayakLogger.crashlytics(it)
                // The error snackbar matches the attempted direction: like or unlike.
                guideSnackbarActionCommand.value = if (!currentStatus) {
                    DiscoverGuideLikeErrorSnackbar(context, getGuideTitle(guideKey))
                } else {
                    DiscoverGuideUnlikeErrorSnackbar(context, getGuideTitle(guideKey))
                }
            })
    }

    private fun onGuideClicked(guideKey: String, guideTitle: String, isRoadTrip: Boolean) {
        tracker.trackGuideClicked()
        openGuideCommand.value = GuideDetailEvents.OpenGuideEvent(guideKey, guideTitle, isRoadTrip)
    }

    private fun onGuideLiked(guideKey: String, currentStatus: Boolean) {
        if (loginController.isUserSignedIn()) {
            likeGuide(guideKey, currentStatus)
        } else {
            // Not signed in: remember the like and ask for login; a second attempt drops the pending like
            if (guideToLikedAfterLogin == null) {
                guideToLikedAfterLogin = PostponedLikeAction(guideKey, currentStatus)
                loginCommand.call()
            } else {
                guideToLikedAfterLogin = null
            }
        }
    }

    /**
     * Builds a new list where every item with this key has its like flag flipped and the rest are
     * unchanged. The result is empty if nothing is loaded.
     */
    private fun updateItem(guideKey: String) = guideItems.value.orEmpty().map {
        if (it.guideKey == guideKey) it.toggleLikeStatus() else it
    }

    fun cheddarDecorations(): List<EdgeGapItemDecoration> {
        return listOf(
            EdgeGapItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap))
        )
    }

    fun cheddarSnapHelper(): SnapHelper {
        return CarouselSnapHelpers.getCarouselSnapHelper(context)
    }

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(
        layout = R.layout.front_door_guide_discovery,
        variableId = GuideBindingIds.viewModel)

    /**
     * Disposing here keeps load and like callbacks from writing to LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        likeGuideSubscription?.dispose()
    }

    fun onSeeAllClicked() {
        tracker.trackSeeAllClicked()
        openGuideFDCommand.call()
    }

    /**
     * The pending action is replayed through onGuideLiked. If the user still appears signed out,
     * that call takes the second-attempt branch and drops the pending like instead of prompting
     * again.
     */
    fun onUserSignedIn() {
        guideToLikedAfterLogin?.let {
            onGuideLiked(it.guideKey, it.guideStatus)
        }
    }

    /**
     * When offline or when the load fails, the list is emptied, which hides the widget through
     * viewModelVisibility.
     */
    fun update() {
        if (isDeviceOnline()) {
            compositeDisposable.add(repository
                .discoverGuideBooksFrontDoor()
                .map { list -> list.mapIndexed { index, item -> item.toDiscoveryItem(appContext, appConfig, resizeServlet, index, likeGuideAction, openGuideAction) } }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    guideItems.value = it
                }, {
                    guideItems.value = emptyList()
                    KayakLogger.crashlytics(it)
                }))
        } else {
            guideItems.value = emptyList()
        }
    }

    /**
     * The view model for the trailing carousel entry, which only forwards its click to the action
     * it was built with.
     */
    data class SeeMoreItemViewModel(private val seeMoreAction: () -> Unit) : AdapterItem {

        override fun getBindingGenerator() = AdapterItem.BindingGenerator(
            layout = R.layout.front_door_guide_discovery_see_more,
            variableId = GuideBindingIds.viewModel)

        fun onClick() {
            seeMoreAction.invoke()
        }
    }
}
