/*
 * Backs the account settings screen: it derives row visibility and button text from user live
 * events, loads email, name and phone number through the profile repository, and opens the edit
 * screens. Repository calls run on the io scheduler and deliver on main. Every subscription goes
 * into the shared disposables, which are cleared in onCleared. updateUI first posts the cached
 * user fields, then refreshes preferences; on success it starts the phone fetch and posts the user
 * fields again. The delete flow runs in two steps: deleteAccountClick asks for confirmation, and
 * onDeleteAccountConfirmed either deletes the account or clears local personal data.
 */
package com.pelratra.android.profile.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.account.AccountUtils
import com.pelratra.android.account.history.AccountHistoryActivity
import com.pelratra.android.account.privacy.DataSharingActivity
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.Clearable
import com.pelratra.android.core.account.AccountPreferencesLiveEvent
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.login.magiclink.phone.AccountPhoneNumberEditType
import com.pelratra.android.login.magiclink.phone.EnterPhoneNumberActivity
import com.pelratra.android.preferences.email.ChangeEmailAddressActivity
import com.pelratra.android.preferences.password.ChangePasswordActivity
import com.pelratra.android.preferences.social.SocialConnectionsActivity
import com.pelratra.android.profile.account.displayname.ChangeDisplayNameActivity
import com.pelratra.android.profile.account.realname.ChangeRealNameActivity
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Has several responsibilities:
 * - Wires the UI with the [userRepository] — e.g. fetching, observing and displaying several user properties (eg. email)
 * - Forwards to other settings screens (eg. Change password)
 * - Performs opt-out flows (eg. Delete account, Delete local info)
 */
class AccountViewModel(
        app: Application,
        private val disposables: CompositeDisposable,
        private val schedulersProvider: SchedulerProvider,
        private val userRepository: ProfileRepository,
        private val appConfig: ExtendedAppConfig,
        userLiveData: PreferencesLiveEvent,
        private val userPersonalDataStorage: Clearable,
        accountPreferencesLiveEvent: AccountPreferencesLiveEvent
) : ObservableAppViewModel(app) {

    /**
     * Visibility of Account-related rows.
     */
    val emailRowVisible: LiveData<Boolean> = Transformations.map(userLiveData) { userRepository.isSignedIn && appConfig.Feature_Profile() && !appConfig.Feature_Server_NoPersonalData() }
    /**
     * The password, name, display name, social and history rows only copy emailRowVisible. A
     * change to the email condition therefore changes every one of them.
     */
    val passwordRowVisible: LiveData<Boolean> = Transformations.map(emailRowVisible) { it }
    val userNameRowVisible: LiveData<Boolean> = Transformations.map(emailRowVisible) { it }
    val displayNameRowVisible: LiveData<Boolean> = Transformations.map(emailRowVisible) { it }
    /**
     * Example: the user is signed in and the profile flag is on, the phone flag is off, cash back
     * is on and the user has opted in, so the row shows. If cashBackStatus is null, the `== true`
     * check yields false.
     */
    val phoneRowVisible: LiveData<Boolean> = Transformations.map(emailRowVisible) {
        it && (appConfig.Feature_Phone_Number() || (appConfig.Feature_Cash_Back() && userRepository.cashBackStatus?.isOptedIn == true))
    }
    val socialConnectionsRowVisible: LiveData<Boolean> = Transformations.map(emailRowVisible) { it }
    val historyRowVisible: LiveData<Boolean> = Transformations.map(emailRowVisible) { it }
    /**
     * Depends only on account enablement and sign-in, not on the profile flags. It can show while
     * the email row is hidden.
     */
    val dataSharingRowVisible: LiveData<Boolean> = Transformations.map(userLiveData) { AccountUtils.isAccountEnabled() && userRepository.isSignedIn }
    /**
     * && binds tighter than ||, so this reads signedIn || (canOptOut && CCPA) || alwaysShowCCPA.
     * Example: signed out, can opt out, CCPA off, always-show off gives hidden. Sign-in comes from
     * the event value here, not from the repository.
     */
    val deleteAccountViewsVisible: LiveData<Boolean> = Transformations.map(userLiveData) { it.isSignedIn || userRepository.canOptOutDataSharing && appConfig.Feature_CCPA() || appConfig.Feature_Always_Show_CCPA() }

    val userEmail = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    /**
     * The event value is ignored. On every account preferences event the display name is read
     * again from the repository.
     */
    val displayName: LiveData<String> = Transformations.map(accountPreferencesLiveEvent) { userRepository.displayName }

    /**
     * Null means no number is known. phoneNumberClick uses this to pick CREATE over EDIT.
     */
    private var phoneNumberString: String? = null

    /**
     * Shows loading text and stays unclickable until fetchPhoneNumber finishes.
     */
    val phoneNumber = MutableLiveData(getString(R.string.ACCOUNT_PHONE_NUMBER_LOADING))
    val phoneNumberClickable = MutableLiveData(false)

    val deleteAccountButtonText: LiveData<String> = Transformations.map(userLiveData) {
        if (it.isSignedIn) {
            getString(R.string.ACCOUNT_DELETE)
        } else {
            getString(R.string.DELETE_MY_INFORMATION)
        }
    }

    /**
     * One-shot commands the screen observes to show dialogs; each call is delivered as a single
     * event.
     */
    val showDeleteAccountConfirmationDialogCommand = OneShotLiveData<Unit>()
    val showDeleteLocalInfoConfirmationDialogCommand = OneShotLiveData<Unit>()
    val showDeleteAccountSuccessDialogCommand = OneShotLiveData<Unit>()
    val showLocaleInfoDeletedSuccessDialogCommand = OneShotLiveData<Unit>()

    val showSnackbarCommand = OneShotLiveData<String>()

    fun emailRowClick(v: View) {
        // If the view's context cannot be cast to a drawer activity, nothing launches. An OK
        // result still leads to a preferences refresh in onActivityResult.
        ContextUtils.castContextTo(v.context, BaseDrawerActivity::class.java)?.let { activity ->
            activity.startActivityForResult(
                    Intent(activity, ChangeEmailAddressActivity::class.java),
                    activity.getIntResource(R.integer.REQUEST_CHANGE_EMAIL)
            )
        }
    }

    /**
     * Posts the cached email and name at once, then refreshes them from the server.
     */
    fun updateUI() {
        onUserChanged()
        fetchUserPreferences()
    }

    fun passwordRowClick(v: View) {
        ContextUtils.castContextTo(v.context, BaseDrawerActivity::class.java)?.let {
            it.startActivityForResult(
                    Intent(it, ChangePasswordActivity::class.java),
                    it.getIntResource(R.integer.REQUEST_CHANGE_PASSWORD)
            )
        }
    }

    fun nameRowClick(v: View) {
        ContextUtils.castContextTo(v.context, BaseDrawerActivity::class.java)?.let {
            it.startActivityForResult(
                    Intent(it, ChangeRealNameActivity::class.java),
                    it.getIntResource(R.integer.REQUEST_CHANGE_REAL_NAME)
            )
        }
    }

    /**
     * Started without a request code, so onActivityResult never sees this screen and no refresh
     * follows its changes.
     */
    fun displayNameRowClick(v: View) = v.context.startActivity(Intent(v.context, ChangeDisplayNameActivity::class.java))

    fun socialConnectionsRowClick(v: View) = v.context.startActivity(Intent(v.context, SocialConnectionsActivity::class.java))

    fun historyRowClick(v: View) = v.context.startActivity(Intent(v.context, AccountHistoryActivity::class.java))

    fun phoneNumberClick(v: View) {
        // Unlike the other rows, this one only needs a plain Activity. The request code comes from
        // getInteger, and onActivityResult compares against the same resource.
        val hostActivity = ContextUtils.castContextTo(v.context, Activity::class.java)
        hostActivity?.let {
            // Example: phoneNumberString is null, so the screen opens in CREATE mode with no
            // number; otherwise it opens in EDIT mode with the current number.
            val intent = EnterPhoneNumberActivity.createIntent(it, phoneNumberString, if (phoneNumberString == null) AccountPhoneNumberEditType.CREATE else AccountPhoneNumberEditType.EDIT)
            it.startActivityForResult(intent, getInteger(R.integer.REQUEST_ADD_PHONE_NUMBER))
        }
    }

    fun dataSharingRowClick(v: View) = v.context.startActivity(Intent(v.context, DataSharingActivity::class.java))

    fun onDeleteAccountConfirmed() {
        // Both branches must give the same reactive type so that one subscription chain can handle
        // either of them.
        val operation = if (userRepository.isSignedIn) {
            userRepository.deleteAccount()
        } else {
            userPersonalDataStorage.clear()
        }

        val disposable = operation
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // Sign-in state is read again when the result arrives, not taken from before
                    // the operation started.
                    if (userRepository.isSignedIn) {
                        showDeleteAccountSuccessDialogCommand.call()
                    } else {
                        showLocaleInfoDeletedSuccessDialogCommand.call()
                    }
                }, {
                    // Any failure is logged and shows the generic error dialog instead of a
                    // success dialog.
                    KayakLogger.crashlytics(it)
                    showUnexpectedErrorDialogCommand.call()
                })
        disposables.add(disposable)
    }

    fun deleteAccountClick() {
        if (userRepository.isSignedIn) {
            showDeleteAccountConfirmationDialogCommand.call()
        } else {
            showDeleteLocalInfoConfirmationDialogCommand.call()
        }
    }

    private fun fetchPhoneNumber() {
        val disposable = userRepository.phoneNumber
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // A null phone shows the "add" prompt but still makes the row clickable, so
                    // the user can create a number.
                    phoneNumberString = it.phone?.phoneNumber

                    phoneNumber.value = phoneNumberString ?: getString(R.string.ACCOUNT_PHONE_NUMBER_ADD)
                    phoneNumberClickable.value = true
                }, {
                    // After an error the row shows error text and stays unclickable until a later
                    // refresh succeeds.
                    phoneNumber.value = getString(R.string.ACCOUNT_PHONE_NUMBER_ERROR)
                    phoneNumberClickable.value = false

                    KayakLogger.crashlytics(it)
                })
        disposables.add(disposable)
    }

    private fun fetchUserPreferences() {
        val disposable = userRepository.refreshPreferences()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnSuccess {
                    fetchPhoneNumber()
                }
                .subscribe({
                    onUserChanged()
                }, {
                    KayakLogger.crashlytics(it)
                })
        disposables.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results are handled. Any of them, including email or password changes,
        // ends with a preferences refresh.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == resources.getInteger(R.integer.REQUEST_CHANGE_REAL_NAME)) {
                handleFistLastNameChange(data)
            }

            if (requestCode == resources.getInteger(R.integer.REQUEST_ADD_PHONE_NUMBER)) {
                // This shows the returned number at once; the refresh below fetches the phone
                // again and replaces it. A null or empty extra counts as a removed number.
                phoneNumberString = data?.getStringExtra("EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER")
                phoneNumber.value = phoneNumberString

                showSnackbarCommand.value = getString(
                        if (phoneNumberString.isNullOrEmpty()) {
                            R.string.ACCOUNT_PHONE_NUMBER_REMOVED
                        } else {
                            R.string.ACCOUNT_PHONE_NUMBER_CHANGED
                        }
                )
            }
            fetchUserPreferences()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending repository calls so their callbacks cannot touch LiveData after the
        // view model is gone.
        disposables.clear()
    }

    private fun handleFistLastNameChange(data: Intent?) {
        data?.let {
            val firstName = it.getStringExtra("ChangeRealNameActivity.EXTRA_FIRST_NAME")
            val lastName = it.getStringExtra("ChangeRealNameActivity.EXTRA_LAST_NAME")
            // A missing first or last name becomes an empty string before formatting. postValue
            // means the update is applied on the main thread later.
            userName.postValue(app.getString(R.string.ACCOUNT_TRAVELERS_NAME_FIRST_LAST_FORMAT, firstName
                    ?: "", lastName
                    ?: ""))
        }
    }

    private fun onUserChanged() {
        // When signed out, nothing is posted and the earlier email and name values stay in place.
        if (userRepository.isSignedIn) {
            userEmail.postValue(userRepository.email)
            userName.postValue(app.getString(R.string.ACCOUNT_TRAVELERS_NAME_FIRST_LAST_FORMAT, userRepository.firstName
                    ?: "", userRepository.lastName
                    ?: ""))
        }
    }
}
