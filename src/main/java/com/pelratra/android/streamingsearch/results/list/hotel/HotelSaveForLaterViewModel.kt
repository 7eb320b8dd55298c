/*
 * Saves and unsaves hotel search results for a signed-in user, and reports each outcome to the UI
 * through one-shot LiveData events and snackbars. Public entry points first check that price
 * alerts are allowed and that the user is signed in. They then either start a login challenge,
 * remembering the hotel and position across recreation through the Bundle methods, or call a save
 * or forget on HotelSearchController. Each call runs on the io scheduler, delivers on main, and is
 * held in one CompositeDisposable that onCleared disposes. When save-to-trips is on,
 * performSaveOrForget parks the save and asks the UI for a trip, and onTripToSaveSelected finishes
 * it.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.AndroidViewModel
import com.pelratra.android.appbase.tracking.SavedResultTracker
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.hotels.search.WatchResultType
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.prompts.UserPrompts
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import com.pelratra.android.search.hotels.model.WatchState
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Objects

/**
 * ViewModel shared by the Dp and Rp callers, whose entry points differ mainly in the tracking
 * actions they pass.
 */
class HotelSaveForLaterViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    companion object {
        /**
         * Keys for the pending login-challenge state; the position is stored as an Int with -1
         * meaning none.
         */
        private const val KEY_LOGIN_CHALLENGE_HOTEL_ID = "HotelSearchSaveForLaterViewModel.KEY_LOGIN_CHALLENGE_HOTEL_ID"
        private const val KEY_LOGIN_CHALLENGE_RESULT_POSITION = "HotelSearchSaveForLaterViewModel.KEY_LOGIN_CHALLENGE_RESULT_POSITION"
    }

    /**
     * Carries the hotel id whose save or forget failed, or whose pending action could not go on
     * after login.
     */
    val onSflError = OneShotLiveData<String>()
    /**
     * Asks the UI to pick a trip as (searchId, hotelId, resultPosition); the save itself waits in
     * postponedSaveForLater until onTripToSaveSelected.
     */
    val onSaveItemAction = OneShotLiveData<Triple<String, String, Int?>>()
    /**
     * Hotel id, or trip event id as text, of a result being or just unsaved.
     */
    val onUnsaveItemAction = OneShotLiveData<String>()
    /**
     * Emits (searchId, hotelId) when the change action of a save snackbar is tapped.
     */
    val onChangeSavedTripAction = OneShotLiveData<Pair<String, String>>()
    /**
     * Emits the trip id when a trip name in a snackbar is tapped.
     */
    val onTripNameClickedAction = OneShotLiveData<String>()

    /**
     * Hotel waiting on the login screen; set by loginForSFLChallenge, read and cleared once by
     * loginChallengeFinished.
     */
    private var hotelIdOnLoginChallenge: String? = null

    private var resultPositionOnLoginChallenge: Int? = null
    /**
     * Anchor for every snackbar shown here; the host sets it, and it may be null.
     */
    var snackbarRootView: View? = null
    /**
     * Save waiting for the user's trip choice; set by performSaveOrForget only when save-to-trips
     * is on, and read by onTripToSaveSelected.
     */
    private var postponedSaveForLater: PostponedSaveForLater? = null

    /**
     * Holds every in-flight watch subscription; onCleared disposes it.
     */
    private val subscriptions: CompositeDisposable by inject()
    private val search: HotelSearchLiveData by inject()
    private val loginController: LoginService by inject()
    private val applicationSettings: AppConfig by inject()
    private val priceAlertTracker: PriceAlertTracker by inject()
    private val hotelSearchController: HotelSearchController by inject()
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor by inject()
    private val vestigoWatchlistTracker: SavedResultTracker by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val appConfig: ExtendedAppConfig by inject()

    override fun onCleared() {
        super.onCleared()
        // Disposing drops callbacks still pending, so no snackbar or LiveData event fires for a
        // screen that is gone.
        subscriptions.dispose()
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        hotelIdOnLoginChallenge = savedInstanceState?.getString(KEY_LOGIN_CHALLENGE_HOTEL_ID)
        // The -1 written by onSaveInstanceState maps back to null: a stored 4 restores as 4, a
        // stored -1 as null. A null bundle gives null for both fields.
        resultPositionOnLoginChallenge = (savedInstanceState?.getInt(KEY_LOGIN_CHALLENGE_RESULT_POSITION) ?: -1).takeIf { it >= 0 }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_LOGIN_CHALLENGE_HOTEL_ID, hotelIdOnLoginChallenge)
        // A Bundle Int can't be null, so a missing position is written as -1.
        outState.putInt(KEY_LOGIN_CHALLENGE_RESULT_POSITION, resultPositionOnLoginChallenge ?: -1)
    }

    /**
     * Remembers which hotel to act on once the login screen returns, then opens it; the pending
     * action resumes in loginChallengeFinished.
     */
    private fun loginForSFLChallenge(hotelId: String, resultPosition: Int?, activityForLoginChallenge: Activity) {
        this.hotelIdOnLoginChallenge = hotelId
        this.resultPositionOnLoginChallenge = resultPosition
        LoginSignupActivity.showLoginSignup(activityForLoginChallenge, LoginSource.WATCH_LIST)
    }

    /**
     * Falls back to the generic forget message when the result carries no trip id or name.
     * Otherwise it names the trip, and only with save-to-trips on does it make the trip name
     * tappable, emitting the trip id.
     */
    private fun showForgetSnackbar(tripId: String?, tripName: String?, isSaveToTripsEnabled: Boolean) {
        if (tripName.isNullOrEmpty() || tripId.isNullOrEmpty()) {
            HotelSaveResultMessage.FORGET_OK.show(snackbarRootView)
        } else {
            if (isSaveToTripsEnabled) {
                forgetSimpleSnackbar.show(viewRoot = snackbarRootView, tripName = tripName, tripId = tripId, tripNameClickAction = { onTripNameClickedAction.value = tripId })
            } else {
                forgetSimpleSnackbar.show(viewRoot = snackbarRootView, tripName = tripName, tripId = tripId)
            }
        }
    }

    /**
     * Chosen on each access from the renaming feature flag, so the property or hotel wording
     * follows the current config.
     */
    private val forgetSimpleSnackbar: HotelSaveResultMessage
        get() = if (appConfig.Feature_Stay_Renaming()) HotelSaveResultMessage.FORGET_PROPERTY_RESULT_OK else HotelSaveResultMessage.FORGET_HOTEL_RESULT_OK


    /**
     * Saves into a trip the user picked; tripId may be null. Tracking runs right after
     * subscribing, so it records the attempt whatever the outcome. On success it tracks the alert
     * and the saved toggle, then shows a save snackbar, optionally with change and trip-name
     * actions. A non-SUCCESS result or an error offers a retry through the trip-less performSave
     * with no activity, and emits the hotel id on onSflError.
     */
    private fun performSave(tripId: String?, tripName: String, hotelId: String, resultPosition: Int?, trackingType: HotelSaveTrackingAction, activityInfo: VestigoActivityInfo, showChangeAction: Boolean) {
        // Subscribed on io and observed on main, so snackbars and LiveData value setters run on
        // the main thread.
        subscriptions.add(hotelSearchController.watchHotel(hotelId, tripId, tripName)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ result ->
                    if (result.type == WatchResultType.SUCCESS) {
                        priceAlertTracker.trackPriceAlertAddedViaSearch()
                        vestigoWatchlistTracker.trackSavedResultToggled(activityInfo, true, hotelId, resultPosition)
                        if (showChangeAction) {
                            saveSimpleSnackbar.show(viewRoot = snackbarRootView, tripId = result.tripId, tripName = result.tripName, changeAction = {
                                search.value?.searchId?.let {
                                    onChangeSavedTripAction.value = it to hotelId
                                }
                            }, tripNameClickAction = {
                                onTripNameClickedAction.value = it
                            })
                        } else {
                            saveSimpleSnackbar.show(viewRoot = snackbarRootView, tripId = result.tripId, tripName = result.tripName)
                        }
                    } else {
                        requestSaveRetry(hotelId, activityInfo, null)
                        onSflError.value = hotelId
                    }
                }, {
                    requestSaveRetry(hotelId, activityInfo, null)
                    onSflError.value = hotelId
                }))
        trackingType.track()
    }

    private val saveSimpleSnackbar: HotelSaveResultMessage
        get() = if (appConfig.Feature_Stay_Renaming()) HotelSaveResultMessage.SAVE_PROPERTY_OK else HotelSaveResultMessage.SAVE_HOTEL_OK

    /**
     * Trip-less save used by toggles, plain saves and retries. On success it may ask the host
     * activity to show the push permission prompt; this is skipped when activity is null, as in
     * retries started from the trip save. On failure it offers this same save again, with the same
     * activity.
     */
    private fun performSave(hotelId: String, trackingType: HotelSaveTrackingAction, activityInfo: VestigoActivityInfo, activity: Activity?) {
        subscriptions.add(hotelSearchController.watchHotel(hotelId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ result ->
                    if (result.type == WatchResultType.SUCCESS) {
                        priceAlertTracker.trackPriceAlertAddedViaSearch()
                        vestigoWatchlistTracker.trackSavedResultToggled(activityInfo, true, hotelId, null)
                        saveSimpleSnackbar.show(snackbarRootView, result.tripName, result.tripId)
                        activity?.let { UserPrompts.showPushAuthorizationPromptFromSavingResultIfNeeded(it) }
                    } else {
                        requestSaveRetry(hotelId, activityInfo, activity)
                        onSflError.value = hotelId
                    }
                }, {
                    requestSaveRetry(hotelId, activityInfo, activity)
                    onSflError.value = hotelId
                }))
        trackingType.track()
    }

    /**
     * Forgets by hotel id alone. isSaveToTripsEnabled is carried into the snackbar and into the
     * retry, so a retried forget shows the same message. Retries pass a null position.
     */
    private fun performForget(hotelId: String, trackingType: HotelSaveTrackingAction, activityInfo: VestigoActivityInfo, isSaveToTripsEnabled: Boolean, resultPosition: Int?) {
        subscriptions.add(hotelSearchController.stopWatchingHotel(hotelId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ result ->
                    if (result.type == WatchResultType.SUCCESS) {
                        priceAlertTracker.trackPriceAlertRemovedViaSearch()
                        vestigoWatchlistTracker.trackSavedResultToggled(activityInfo = activityInfo, checkedState = false, componentId = hotelId, itemPosition = resultPosition)
                        showForgetSnackbar(result.tripId, result.tripName, isSaveToTripsEnabled)
                    } else {
                        requestForgetRetry(hotelId, activityInfo, isSaveToTripsEnabled)
                        onSflError.value = hotelId
                    }
                }, {
                    requestForgetRetry(hotelId, activityInfo, isSaveToTripsEnabled)
                    onSflError.value = hotelId
                }))
        trackingType.track()
    }

    /**
     * Toggles a result by its current watch state in the live search. If there is no search, or
     * the hotel is not among its results, nothing happens and no error is emitted.
     */
    private fun performSaveOrForget(hotelId: String, saveTrackingType: HotelSaveTrackingAction, forgetTrackingType: HotelSaveTrackingAction, activityInfo: VestigoActivityInfo, isSaveToTripsEnabled: Boolean, resultPosition: Int?, activity: Activity?) {
        val hotelResult = search.value?.allResults?.firstOrNull {
            it.hotelId == hotelId
        }
        hotelResult?.let {
            when (it.watchState) {
                WatchState.WATCHED -> {
                    // With save-to-trips on, the UI is told to unsave before the network call
                    // starts.
                    if (isSaveToTripsEnabled) {
                        onUnsaveItemAction.value = hotelId
                    }
                    performForget(hotelId, forgetTrackingType, activityInfo, isSaveToTripsEnabled, resultPosition)
                }
                WatchState.NOT_WATCHED -> {
                    // Save-to-trips defers the save: the details are parked and the UI is asked
                    // for a trip. Without a search id nothing is parked or emitted, so the tap has
                    // no effect.
                    if (isSaveToTripsEnabled) {
                        search.value?.searchId?.let { searchId ->
                            postponedSaveForLater = PostponedSaveForLater(
                                hotelId = hotelId,
                                resultPosition = resultPosition,
                                trackingType = saveTrackingType,
                                activityInfo = activityInfo)
                            onSaveItemAction.value = Triple(searchId, hotelId, resultPosition)
                        }
                    } else {
                        performSave(hotelId, saveTrackingType, activityInfo, activity)
                    }
                }
                else -> {
                    KayakLogger.crashlytics(
                            IllegalStateException("Attempt to save or forget an alert in an unknown state ${it.watchState}")
                    )
                }
            }
        }
    }

    /**
     * The three requestForgetRetry overloads differ only in which performForget overload their
     * snackbar action re-runs, each with RETRY_FORGET tracking.
     */
    private fun requestForgetRetry(hotelId: String, activityInfo: VestigoActivityInfo, isSaveToTripsEnabled: Boolean) {
        RetryAction.RETRY_FORGET.show(snackbarRootView) { performForget(hotelId, HotelSaveTrackingAction.RETRY_FORGET, activityInfo, isSaveToTripsEnabled, null) }
    }

    private fun requestForgetRetry(searchId: String, hotelId: String, activityInfo: VestigoActivityInfo) {
        RetryAction.RETRY_FORGET.show(snackbarRootView) { performForget(searchId, hotelId, null, HotelSaveTrackingAction.RETRY_FORGET, activityInfo) }
    }

    private fun requestForgetRetry(tripId: String, tripEventId: Int, activityInfo: VestigoActivityInfo) {
        RetryAction.RETRY_FORGET.show(snackbarRootView) { performForget(tripId, tripEventId, null, HotelSaveTrackingAction.RETRY_FORGET, activityInfo) }
    }

    /**
     * The retry re-runs the trip-less save, tracked as RETRY_SAVE, with the activity it was given.
     */
    private fun requestSaveRetry(hotelId: String, activityInfo: VestigoActivityInfo, activity: Activity?) {
        RetryAction.RETRY_SAVE.show(snackbarRootView) { performSave(hotelId, HotelSaveTrackingAction.RETRY_SAVE, activityInfo, activity) }
    }

    /**
     * Forgets a result saved as a trip event. The event id is turned into text for tracking and
     * for onUnsaveItemAction; for example, 42 becomes "42". The success snackbar always allows
     * trip-name taps. A failure only offers a retry, with a null position.
     */
    private fun performForget(tripId: String, tripEventId: Int, resultPosition: Int?, trackingType: HotelSaveTrackingAction, activityInfo: VestigoActivityInfo) {
        subscriptions.add(hotelSearchController.stopWatchingHotel(tripId, tripEventId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ result ->
                    if (result.type == WatchResultType.SUCCESS) {
                        priceAlertTracker.trackPriceAlertRemovedViaSearch()
                        vestigoWatchlistTracker.trackSavedResultToggled(activityInfo = activityInfo, checkedState = false, componentId = tripEventId.toString(), itemPosition = resultPosition)
                        onUnsaveItemAction.value = tripEventId.toString()
                        showForgetSnackbar(result.tripId, result.tripName, true)
                    } else {
                        requestForgetRetry(tripId, tripEventId, activityInfo)
                    }
                }, {
                    requestForgetRetry(tripId, tripEventId, activityInfo)
                }))
        trackingType.track()
    }

    /**
     * Same flow as the trip-event forget, but keyed by search id and hotel id. Here
     * onUnsaveItemAction carries the hotel id and fires only after success.
     */
    private fun performForget(searchId: String, hotelId: String, resultPosition: Int?, trackingType: HotelSaveTrackingAction, activityInfo: VestigoActivityInfo) {
        subscriptions.add(hotelSearchController.stopWatchingHotel(searchId, hotelId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ result ->
                    if (result.type == WatchResultType.SUCCESS) {
                        priceAlertTracker.trackPriceAlertRemovedViaSearch()
                        vestigoWatchlistTracker.trackSavedResultToggled(activityInfo = activityInfo, checkedState = false, componentId = hotelId, itemPosition = resultPosition)
                        onUnsaveItemAction.value = hotelId
                        showForgetSnackbar(result.tripId, result.tripName, true)
                    } else {
                        requestForgetRetry(searchId, hotelId, activityInfo)
                    }
                }, {
                    requestForgetRetry(searchId, hotelId, activityInfo)
                }))
        trackingType.track()
    }

    /**
     * Shared entry for the Dp and Rp save-or-forget taps. When price alerts are not allowed it
     * does nothing. A signed-out user is sent to login, with the hotel and position remembered.
     */
    private fun saveOrForgetHotelResult(hotelId: String, activityForLoginChallenge: Activity, saveTrackingType: HotelSaveTrackingAction, forgetTrackingType: HotelSaveTrackingAction, isSaveToTripsEnabled: Boolean, resultPosition: Int?) {
        if (applicationSettings.isPriceAlertsAllowed()) {
            if (loginController.isUserSignedIn()) {
                performSaveOrForget(hotelId, saveTrackingType, forgetTrackingType, vestigoActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge), isSaveToTripsEnabled, resultPosition, activityForLoginChallenge)
            } else {
                loginForSFLChallenge(hotelId, resultPosition, activityForLoginChallenge)
            }
        }
    }

    /**
     * Forces a forget whatever the watch state. A signed-out user here is reported as unexpected
     * and sent to login. After login, the pending hotel goes through performSaveOrForget, which
     * decides by watch state instead.
     */
    fun forgetHotelResultToggle(hotelId: String, activityForLoginChallenge: Activity, isSaveToTripsEnabled: Boolean) {
        if (applicationSettings.isPriceAlertsAllowed()) {
            if (loginController.isUserSignedIn()) {
                performForget(hotelId, HotelSaveTrackingAction.FORGET_DP_TOGGLE, vestigoActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge), isSaveToTripsEnabled, null)
            } else {
                KayakLogger.crashlytics(IllegalStateException("Saved result shown to logged out user"))
                loginForSFLChallenge(hotelId, null, activityForLoginChallenge)
            }
        }
    }

    /**
     * Forces a trip-less save for a toggle, tracked as SAVE_DP_TOGGLE. A signed-out user goes to
     * login with no position.
     */
    fun saveHotelResultToggle(hotelId: String, activityForLoginChallenge: Activity) {
        if (applicationSettings.isPriceAlertsAllowed()) {
            if (loginController.isUserSignedIn()) {
                performSave(hotelId, HotelSaveTrackingAction.SAVE_DP_TOGGLE, vestigoActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge), activityForLoginChallenge)
            } else {
                loginForSFLChallenge(hotelId, null, activityForLoginChallenge)
            }
        }
    }

    fun saveOrForgetResultDp(hotelId: String, activityForLoginChallenge: Activity, isSaveToTripsEnabled: Boolean) = saveOrForgetHotelResult(hotelId, activityForLoginChallenge, HotelSaveTrackingAction.SAVE_DP, HotelSaveTrackingAction.FORGET_DP, isSaveToTripsEnabled, null)

    /**
     * Forgets directly, without the price-alert or sign-in checks of the toggle entry points; the
     * activity serves only to extract activity info.
     */
    fun forgetResultDp(searchId: String, hotelId: String, resultPosition: Int?, activityForLoginChallenge: Activity) = performForget(searchId, hotelId, resultPosition, HotelSaveTrackingAction.FORGET_DP, vestigoActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge))

    fun forgetResultDp(tripId: String, tripEventId: Int, resultPosition: Int?, activityForLoginChallenge: Activity) = performForget(tripId, tripEventId, resultPosition, HotelSaveTrackingAction.FORGET_DP, vestigoActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge))

    /**
     * Result-page variant; it passes the tapped position through to tracking and to the login
     * challenge.
     */
    fun saveOrForgetResultRp(hotelId: String, activityForLoginChallenge: Activity, isSaveToTripsEnabled: Boolean, resultPosition: Int?) = saveOrForgetHotelResult(hotelId, activityForLoginChallenge, HotelSaveTrackingAction.SAVE_RP, HotelSaveTrackingAction.FORGET_RP, isSaveToTripsEnabled, resultPosition)

    /**
     * The Rp forgets match the Dp ones except for the FORGET_RP tracking action.
     */
    fun forgetResultRp(searchId: String, hotelId: String, resultPosition: Int?, activityForLoginChallenge: Activity) = performForget(searchId, hotelId, resultPosition, HotelSaveTrackingAction.FORGET_RP, vestigoActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge))

    fun forgetResultRp(tripId: String, tripEventId: Int, resultPosition: Int?, activityForLoginChallenge: Activity) = performForget(tripId, tripEventId, resultPosition, HotelSaveTrackingAction.FORGET_RP, vestigoActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge))

    /**
     * Resumes the action started before login. The pending id and position are copied and cleared
     * first, so a second call finds nothing and does nothing. The action runs only if login
     * succeeded and the user is still allowed and signed in; otherwise the id goes to onSflError
     * through postValue, which can be called from any thread.
     */
    private fun loginChallengeFinished(isLoginOk: Boolean, saveTrackingType: HotelSaveTrackingAction, forgetTrackingType: HotelSaveTrackingAction, activityInfo: VestigoActivityInfo, isSaveToTripsEnabled: Boolean, activity: Activity?) {
        val hotelIdOnLoginChallenge = this.hotelIdOnLoginChallenge
        val resultPositionOnLoginChallenge = this.resultPositionOnLoginChallenge
        this.hotelIdOnLoginChallenge = null
        this.resultPositionOnLoginChallenge = null
        if (hotelIdOnLoginChallenge != null && isLoginOk && applicationSettings.isPriceAlertsAllowed() && loginController.isUserSignedIn()) {
            performSaveOrForget(hotelIdOnLoginChallenge, saveTrackingType, forgetTrackingType, activityInfo, isSaveToTripsEnabled, resultPositionOnLoginChallenge, activity)
        } else if (hotelIdOnLoginChallenge != null) {
            // The pending save or forget can't go on after the login challenge
            onSflError.postValue(hotelIdOnLoginChallenge)
        }
    }

    /**
     * The Dp and Rp versions only choose the save and forget tracking actions for the resumed
     * action.
     */
    fun loginChallengeFinishedDp(isLoginOk: Boolean, activityInfo: VestigoActivityInfo, isSaveToTripsEnabled: Boolean, activity: Activity?) = loginChallengeFinished(isLoginOk, HotelSaveTrackingAction.SAVE_DP, HotelSaveTrackingAction.FORGET_DP, activityInfo, isSaveToTripsEnabled, activity)

    fun loginChallengeFinishedRp(isLoginOk: Boolean, activityInfo: VestigoActivityInfo, isSaveToTripsEnabled: Boolean, activity: Activity?) = loginChallengeFinished(isLoginOk, HotelSaveTrackingAction.SAVE_RP, HotelSaveTrackingAction.FORGET_RP, activityInfo, isSaveToTripsEnabled, activity)

    /**
     * Completes the save parked by performSaveOrForget with the trip the user picked. It throws
     * NullPointerException if no save was parked, for example when it is called without a
     * preceding onSaveItemAction.
     */
    fun onTripToSaveSelected(tripId: String?, tripName: String, shouldShowChangeAction: Boolean) {
        Objects.requireNonNull<PostponedSaveForLater>(postponedSaveForLater, "property postponedSavedForLater shouldn't be null at this point. Check HotelSearchSaveForLaterViewModel#performSaveOrForget").let {
            performSave(tripId, tripName, it.hotelId, it.resultPosition, it.trackingType, it.activityInfo, shouldShowChangeAction)
        }
    }
}
