/*
 * Chooses which single user prompt, if any, a root-level drawer activity shows, and offers entry
 * points for the update, push-authorization and hotel-stay banner prompts. checkForUserPrompts
 * first handles the blocking update-required dialog and an excluding prompt already shown in this
 * launch. It then builds an ordered list of Prompt pairs and hands it to showPrompts. showPrompts
 * tests each condition in turn on the io scheduler and runs only the first matching action on the
 * main scheduler, or calls onNoUserPromptsShown when none match. Shown state is recorded through
 * PromptHelper and UserPromptTracker so later checks can skip a prompt.
 */
package com.pelratra.android.prompts

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.pelratra.android.appupdate.AppVersionStorage
import com.pelratra.android.appupdate.UpdateAvailableDialog
import com.pelratra.android.appupdate.UpdateRequiredDialog
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.featureannouncement.FeatureAnnouncementDialog
import com.pelratra.android.featureannouncement.FrontDoorAnnouncementBottomSheet
import com.pelratra.android.frontdoor.FrontDoorActivity
import com.pelratra.android.kayakhotels.banner.HotelBanner
import com.pelratra.android.kayakhotels.manageyourstay.ManageYourStayPreferences
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerPopup
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerViewModel
import com.pelratra.android.kayakhotels.manageyourstay.banner.ManagedStayReservationDetailsModel
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.preferences.SettingsVerificationDialogFragment
import com.pelratra.android.preferences.pushauthorization2.PushAuthorizationFragment
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserPrompts : KoinComponent {

    /**
     * These Koin dependencies are resolved lazily, so nothing is looked up until a method first
     * reads them.
     */
    private val schedulersProvider: SchedulerProvider by inject()
    private val appConfig: ExtendedAppConfig by inject()
    private val manageYourStayStorage: ManageYourStayPreferences by inject()

    /**
     * Pairs a deferred check with the UI step it triggers; showPrompts subscribes to condition on
     * the io scheduler and calls action on the main scheduler.
     */
    private class Prompt(val condition: Single<Boolean>, val action: () -> Unit)

    @JvmStatic
    fun checkForUserPrompts(activity: BaseDrawerActivity, isRootLevelActivity: Boolean) {
        // The conditions short-circuit left to right. A non-root activity returns before the
        // update check. A root activity that needs an update shows UpdateRequiredDialog as a side
        // effect and stops here: an installed version below the minimum on a release branch yields
        // the required dialog and no other prompt.
        if (!isRootLevelActivity || showUpdateRequiredDialogIfNeeded(activity) ||
            UserPromptTracker.excludingPromptWasShownInThisAppLaunch()
        ) {
            return
        }
        UserPromptTracker.startRecordingSessionIfNeeded()

        val localeMatchingDialog = Prompt(
            Single.fromSupplier { PromptHelper.shouldShowLocaleMatchingDialog() }
        ) {
            // Marking the locale prompt shown and setting the excluding flag makes later calls in
            // this launch return early at the check above.
            activity.addPendingAction {
                UserPromptTracker.setLocaleMatchingDialogShown()
                UserPromptTracker.setExcludingPromptWasShownInThisAppLaunch(true)
                SettingsVerificationDialogFragment.show(activity.supportFragmentManager)
            }
        }
        val forceLogin = Prompt(Single.fromSupplier { canShowForcedLoginActivity() }) {
            // The condition is checked again here because it first ran earlier on the io
            // scheduler. If the state changed before this runs on the main thread, no login screen
            // opens.
            if (canShowForcedLoginActivity()) {
                PromptHelper.setSignInPromptShown()
                LoginSignupActivity.showLoginSignup(activity, LoginSource.FORCED_LOGIN)
            }
        }
        val updateDialog = Prompt(Single.fromSupplier { canShowUpdateDialogPrompt(activity) }) {
            activity.addPendingAction {
                UpdateAvailableDialog.show(activity)
            }
        }
        val pushAuthorizationDialog = Prompt(
            Single.fromSupplier { PromptHelper.shouldShowPushAuthorizationPrompt(activity) }
        ) {
            activity.addPendingAction {
                presentPushAuthorizationScreen(activity)
            }
        }
        // Unlike the other conditions, this Single comes straight from PromptHelper, so the call
        // that builds it runs now on the caller's thread; only its subscription waits for
        // showPrompts.
        val pushAuthorizationDialogFromTrips = Prompt(
            PromptHelper.shouldShowPushAuthorizationPromptFromTrips(activity)
        ) {
            activity.addPendingAction {
                presentPushAuthorizationScreenFromTrips(activity)
            }
        }
        val requestLocationPermission = Prompt(
            Single.fromSupplier { PromptHelper.shouldShowLocationPermissionPrompt(activity) }
        ) {
            // The prompt is recorded as shown for any activity, but the permission request is made
            // only from FrontDoorActivity.
            UserPromptTracker.setLocationPermissionPromptShown()

            if (activity is FrontDoorActivity) {
                activity.requestLocationPermission()
            }
        }
        val featureAnnouncement = Prompt(
            Single.fromSupplier { PromptHelper.shouldShowFeatureAnnouncementPrompt(activity) }
        ) {
            activity.addPendingAction {
                presentFeatureAnnouncement(activity)
            }
        }
        // List order is priority: the locale dialog wins over every other prompt, and the trips
        // push prompt is reached only when all earlier conditions are false. The resulting
        // disposable is handed to the activity's subscriptions.
        activity.addSubscription(
            showPrompts(
                activity,
                listOf(
                    localeMatchingDialog,
                    forceLogin,
                    updateDialog,
                    pushAuthorizationDialog,
                    requestLocationPermission,
                    featureAnnouncement,
                    pushAuthorizationDialogFromTrips
                )
            )
        )
    }

    private fun canShowForcedLoginActivity(): Boolean {
        val sessionId = SessionCookieManager.getInstance().sessionId

        // All five conditions must hold; a null or empty session id returns false before any
        // feature flag is read.
        return !sessionId.isNullOrEmpty() &&
            appConfig.Feature_Profile() &&
            appConfig.Feature_ForcedLogin() &&
            !appConfig.Feature_Server_NoPersonalData() &&
            PromptHelper.shouldShowSignInPrompt()
    }

    @JvmStatic
    fun isReleaseBranch(): Boolean {
        // Tests a fixed string literal, so the result does not change at run time.
        return "release/android138".startsWith("release/")
    }

    private fun canShowUpdateDialogPrompt(activity: BaseDrawerActivity): Boolean {
        // An update dialog already on screen keeps this true, so the update prompt is chosen again
        // rather than a later prompt in the list.
        return isReleaseBranch() && (
            UpdateAvailableDialog.isShowing(activity) || AppVersionStorage.getInstance(activity)
                .shouldShowUpdateDialog(activity)
            )
    }

    private fun presentFeatureAnnouncement(activity: BaseDrawerActivity) {
        // A null resources makes the comparison false, so the bottom sheet is used; only a
        // resolved portrait_only of false picks the dialog.
        val isTablet = activity.resources?.getBoolean(R.bool.portrait_only) == false
        if (isTablet) {
            FeatureAnnouncementDialog.newInstance().show(activity.supportFragmentManager, "featureAnnouncement")
        } else {
            FrontDoorAnnouncementBottomSheet.show(activity.supportFragmentManager)
        }
        PromptHelper.setPushAuthorizationShown()
    }

    private fun presentManageYourStayBanner(
        activity: BaseDrawerActivity,
        fdBanner: HotelBanner?,
        manageYourStayViewModel: FrontDoorBannerViewModel
    ) {
        // Only an explicit true continues; a null or false value skips the banner.
        if (manageYourStayViewModel.getShouldShow().value != true) return

        var subscribe: Disposable? = null
        if (fdBanner != null) {
            val reservationDetail = fdBanner.reservationDetail
            if (reservationDetail != null) {
                // This is subscribed with no scheduler, so the popup is built and shown
                // synchronously on the calling thread; exceptions from it are logged by
                // rx3LogExceptions rather than thrown.
                subscribe = Observable.fromSupplier {
                    FrontDoorBannerPopup(manageYourStayStorage).show(
                        activity,
                        ManagedStayReservationDetailsModel.mapFrom(reservationDetail),
                        fdBanner.unreadMessagesBanner,
                        fdBanner.hotelName,
                        manageYourStayViewModel
                    )
                }.subscribe(
                    { Rx3Utils.RX3_DO_NOTHING },
                    Rx3Utils.rx3LogExceptions()
                )
            }
        }
        // Nothing is added when the banner or its reservation detail is null, since no
        // subscription was made.
        subscribe?.let { activity.addSubscription(it) }
    }

    private fun presentPushAuthorizationScreen(activity: BaseDrawerActivity) {
        PushAuthorizationFragment.show(
            activity.supportFragmentManager,
            activity.getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE),
            activity.getString(R.string.PUSH_AUTHORIZATION_SCREEN_SUBTITLE)
        )
        PromptHelper.setPushAuthorizationShown()
    }

    private fun presentPushAuthorizationScreenFromSavingResult(activity: BaseDrawerActivity) {
        // Unlike the saving-search variant, the screen is deferred through addPendingAction, and
        // the flag is set inside that action when it runs.
        activity.addPendingAction {
            PushAuthorizationFragment.show(
                activity.supportFragmentManager,
                activity.getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE),
                activity.getString(R.string.PUSH_AUTHORIZATION_FOR_RESULT_SAVING_SUBTITLE)
            )
            PromptHelper.setPushAuthorizationFromSaveForLaterShown()
        }
    }

    private fun presentPushAuthorizationScreenFromSavingSearch(activity: BaseDrawerActivity) {
        // This shares the save-for-later flag with the saving-result path, so showing either
        // prompt is recorded the same way.
        PushAuthorizationFragment.show(
            activity.supportFragmentManager,
            activity.getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE),
            activity.getString(R.string.PUSH_AUTHORIZATION_FOR_SEARCH_SAVING_SUBTITLE)
        )
        PromptHelper.setPushAuthorizationFromSaveForLaterShown()
    }

    private fun presentPushAuthorizationScreenFromTrips(activity: BaseDrawerActivity) {
        PushAuthorizationFragment.show(
            activity.supportFragmentManager,
            activity.getString(R.string.PUSH_AUTHORIZATION_FOR_TRIPS_TITLE),
            activity.getString(R.string.PUSH_AUTHORIZATION_FOR_TRIPS_SUBTITLE)
        )
        PromptHelper.setPushAuthorizationFromTripsShown()
    }

    @JvmStatic
    fun showManageYourStayBannerIfNeeded(
        activity: BaseDrawerActivity,
        fdBanner: HotelBanner?,
        manageYourStayViewModel: FrontDoorBannerViewModel
    ): Boolean {
        var isShowing = false
        // isShowing is set inside the callback, so true is returned only when the Single emits
        // during subscribe; an emission delivered later leaves the result false.
        PromptHelper.shouldShowManageYourStayBanner(fdBanner)
            .subscribe { shouldShowBanner ->
                if (shouldShowBanner) {
                    presentManageYourStayBanner(activity, fdBanner, manageYourStayViewModel)
                    isShowing = true
                }
            }

        return isShowing
    }

    private fun showPrompts(activity: BaseDrawerActivity, prompts: List<Prompt>): Disposable {
        // concatMapMaybe subscribes to one condition at a time in list order; a false result
        // completes empty and the next one is tried. Once firstElement takes a match, the upstream
        // is disposed and later conditions are never evaluated.
        return Observable.fromIterable(prompts)
            .concatMapMaybe {
                // Emits the prompt's action only when its condition is true
                it.condition.filter { shouldShow -> shouldShow }.map { _ -> it.action }
            }
            // Only the first matching prompt in list order is shown
            .firstElement()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { it.invoke() },
                Rx3Utils.rx3LogExceptions(),
            ) {
                // Runs on completion without a match, including an empty list; an error is only
                // logged and does not reach this callback.
                activity.onNoUserPromptsShown()
            }
    }

    @JvmStatic
    fun showPushAuthorizationPromptFromSavingResultIfNeeded(activity: Activity): Boolean {
        // Activity must be a BaseDrawerActivity whenever this check passes, otherwise the cast on
        // the next line throws ClassCastException.
        if (PromptHelper.shouldShowPushAuthorizationPromptFromSaveForLater(activity as AppCompatActivity?)) {
            presentPushAuthorizationScreenFromSavingResult(activity as BaseDrawerActivity)
            return true
        }
        return false
    }

    @JvmStatic
    fun showPushAuthorizationPromptFromSavingSearchIfNeeded(activity: BaseDrawerActivity): Boolean {
        if (PromptHelper.shouldShowPushAuthorizationPromptFromSaveForLater(activity)) {
            presentPushAuthorizationScreenFromSavingSearch(activity)
            return true
        }
        return false
    }

    @JvmStatic
    fun showUpdateRequiredDialogIfNeeded(activity: BaseDrawerActivity) =
        if (AppVersionStorage.getInstance(activity).isMyVersionOlderThanMinimum && isReleaseBranch()) {
            UpdateRequiredDialog.show(activity.supportFragmentManager)
            true
        } else {
            false
        }
}
