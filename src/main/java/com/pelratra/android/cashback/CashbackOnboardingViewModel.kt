/*
 * Decides which cash back onboarding bottom sheet to show, based on the feature flag, stored
 * shown-flags, sign-in state, opt-in status and whether the user has an enabled phone number.
 * Opt-in status comes from the repository at construction, from the status live event, or from a
 * fetch, while phone numbers are fetched on demand. No UI work is done here directly: each outcome
 * is posted to doWithActivity as a lambda that the observing activity runs against itself. The
 * activity must forward its results to onActivityResult so that a login started from onboarding,
 * or an added phone number, continues into opting in.
 */
package com.pelratra.android.cashback

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.account.CashBackStatusLiveEvent
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.user.models.RewardsStatus
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.login.LoginSource
import com.pelratra.android.login.magiclink.phone.AccountPhoneNumberEditType
import com.pelratra.android.login.magiclink.phone.EnterPhoneNumberActivity
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CashbackOnboardingViewModel(
    app: Application,
    private val appConfig: ExtendedAppConfig,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val userRepository: ProfileRepository,
    private val loginController: LoginService,
    private val storage: CashbackStorage,
    private val cashbackStatusLiveData: CashBackStatusLiveEvent
) : BaseViewModel(app) {

    /**
     * Each flag is true while its request is in flight, and showCashbackOnboardingIfAppropriate
     * does nothing until the request ends, with success or error.
     */
    private var fetchingOptInStatus = false
    private var fetchingPhoneNumbers = false

    /**
     * Posts a lambda for the host activity to run, so the view model keeps no activity reference.
     */
    val doWithActivity = OneShotLiveData<(FragmentActivity) -> Unit>()
    private var isRP = false
    /**
     * Null means the status is not known yet and must be fetched before a sheet is chosen.
     */
    private var cashbackOptedIn: Boolean? = null

    /**
     * A null status posted to the live event is stored as false, not null, so it does not cause
     * another fetch later.
     */
    private val statusObserver = Observer<RewardsStatus> {cashbackStatus ->
        cashbackOptedIn = cashbackStatus?.isOptedIn ?: false
    }

    init {
        userRepository.cashBackStatus?.let {
            cashbackOptedIn = it.isOptedIn
        }
        // observeForever has no lifecycle owner, so this observer is removed again in onCleared.
        cashbackStatusLiveData.observeForever(statusObserver)
    }

    /**
     * The callback runs on the main scheduler only on success; on error the flag is cleared, the
     * error is logged and the callback never runs, so no sheet is shown.
     */
    private fun fetchCashbackOptInStatus(doOnResponse: (Boolean) -> Unit) {
        fetchingOptInStatus = true
        disposables.add(userRepository.cashbackStatus
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    fetchingOptInStatus = false
                    doOnResponse(it.isOptedIn)
                }, {
                    fetchingOptInStatus = false
                    KayakLogger.crashlytics(it)
                }))
    }

    private fun fetchPhoneNumbers(doOnResponse: (Boolean) -> Unit) {
        fetchingPhoneNumbers = true
        disposables.add(userRepository.phoneNumber
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    fetchingPhoneNumbers = false
                    // True only when the phone exists and is enabled; a missing phone gives false.
                    doOnResponse(it.phone?.enabled == true)
                }, {
                    fetchingPhoneNumbers = false
                    KayakLogger.crashlytics(it)
                }))
    }

    /**
     * After sign-in from onboarding, an opted-in user sees the opted-in sheet; otherwise an
     * enabled phone starts opt-in at once, and without one the phone entry screen opens, whose OK
     * result opts in through onActivityResult.
     */
    private fun onLoginFromCashbackOnboarding() {
        fetchCashbackOptInStatus {
            cashbackOptedIn = it
            if (it) {
                doWithActivity.value = { activity ->
                    if(isRP) {
                        CashbackOptedInNamedOnboardingBottomSheet.show(activity, activity.supportFragmentManager, userRepository.firstName)
                    } else {
                        CashbackOptedInOnboardingBottomSheet.show(activity, activity.supportFragmentManager)
                    }
                }
            } else {
                fetchPhoneNumbers {
                    if (it) {
                        onCashbackOptinSelected()
                    } else {
                        doWithActivity.value = { activity ->
                            activity.startActivityForResult(EnterPhoneNumberActivity.createIntent(activity, null, AccountPhoneNumberEditType.CASHBACK), getInteger(R.integer.REQUEST_ADD_PHONE_NUMBER))
                        }
                    }
                }
            }
        }
    }

    fun showCashbackOnboardingIfAppropriate(forceShow: Boolean = false, isRP: Boolean = false) {
        this.isRP = isRP
        // Each variant has its own flag: isRP true with cashbackOnboardingShownRP false counts as
        // not shown even when the plain flag is true.
        val onboardingNotShownYet = (isRP && !storage.cashbackOnboardingShownRP) || (!isRP && !storage.cashbackOnboardingShown)
        // forceShow skips only the shown-flag check; the feature flag and the in-flight checks
        // still apply, so repeated calls cannot stack sheets.
        if (appConfig.Feature_Cash_Back() && !fetchingPhoneNumbers && !fetchingOptInStatus
            && (onboardingNotShownYet || forceShow)) {
            if (loginController.isUserSignedIn) {
                if (cashbackOptedIn == null) {
                    fetchCashbackOptInStatus {
                        cashbackOptedIn = it
                        showOnboardingForLoggedInUser()
                    }
                } else {
                    showOnboardingForLoggedInUser()
                }
            } else {
                doWithActivity.value = { activity ->
                    CashbackNotLoggedInOnboardingBottomSheet.show(activity, activity.supportFragmentManager)
                }
                // The plain flag is set for both variants, the RP flag only for RP.
                storage.cashbackOnboardingShown = true
                if (isRP) {
                    storage.cashbackOnboardingShownRP = true
                }
            }
        }
    }

    private fun showOnboardingForLoggedInUser() {
        // Both callers set cashbackOptedIn before calling, so the non-null assertion holds on
        // these paths.
        if (cashbackOptedIn!!) {
            doWithActivity.value = { activity ->
                if(isRP) {
                    CashbackOptedInNamedOnboardingBottomSheet.show(activity, activity.supportFragmentManager, userRepository.firstName)
                } else {
                    CashbackOptedInOnboardingBottomSheet.show(activity, activity.supportFragmentManager)
                }
            }
            storage.cashbackOnboardingShown = true
            if (isRP) {
                storage.cashbackOnboardingShownRP = true
            }
        } else {
            // The not-opted-in sheet receives whether an enabled phone exists; if the phone fetch
            // fails, no sheet appears and the shown flags stay unset, so a later call can try
            // again.
            fetchPhoneNumbers {
                doWithActivity.value = { activity ->
                    CashbackNotOptedInOnboardingBottomSheet.show(activity, activity.supportFragmentManager, it)
                }
                storage.cashbackOnboardingShown = true
                if (isRP) {
                    storage.cashbackOnboardingShownRP = true
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled; a cancelled login or phone entry does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == getInteger(R.integer.REQUEST_LOGIN_SIGNUP)) {
                // check if login was in response to clicking the 'opt in' button, if so automatically opt in
                val loginSource = data?.getSerializableExtra("com.pelratra.android.previewActivityType") as? LoginSource
                // Only a login started from cash back onboarding leads on to opting in; logins
                // from other sources are ignored here.
                if (loginSource == LoginSource.CASHBACK) {
                    onLoginFromCashbackOnboarding()
                }
            } else if (requestCode == getInteger(R.integer.REQUEST_ADD_PHONE_NUMBER)) {
                // Any OK result from the phone entry screen opts in, without looking at its data.
                onCashbackOptinSelected()
            }
        }
    }

    /**
     * The host activity must implement CashbackOptinListener on success and be a
     * BaseDrawerActivity on error, since both casts throw otherwise.
     */
    fun onCashbackOptinSelected() {
        disposables.add(userRepository.cashbackOptIn()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    cashbackOptedIn = it.isOptedIn
                    // The confirmation sheet uses the isRP value from the latest
                    // showCashbackOnboardingIfAppropriate call.
                    doWithActivity.value = { activity ->
                        (activity as CashbackOptinListener).onCashbackOptinSuccessful(it)
                        CashbackOptInConfirmationBottomSheet.show(activity, activity.supportFragmentManager, isRP)
                        ConfettiDialogFragment.show(activity.supportFragmentManager)
                    }
                }, {
                    doWithActivity.value = { activity ->
                        (activity as BaseDrawerActivity).showUnexpectedErrorDialog()
                    }
                    KayakLogger.crashlytics(it)
                }))
    }

    override fun onCleared() {
        // Disposing stops pending fetches and opt-in so none posts to doWithActivity after the
        // view model is cleared.
        disposables.dispose()
        cashbackStatusLiveData.removeObserver(statusObserver)
    }

}
