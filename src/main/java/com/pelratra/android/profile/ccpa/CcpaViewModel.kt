/*
 * Backs a privacy screen where the user can opt out of data sharing and delete stored personal
 * data. Construction shows the locally stored opt-out flag on the switch, then fetches the server
 * setting and privacy URL, which overwrite that flag. Switch taps go through onSwitcherClicked:
 * turning it on applies the opt-out at once through onCCPAStateChanged, while turning it off only
 * raises a confirmation command. Every Rx subscription is added to the shared CompositeDisposable
 * and delivers its result on the main scheduler.
 */
package com.pelratra.android.profile.ccpa

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.Clearable
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CcpaViewModel(
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val userRepository: ProfileRepository,
    private val userPersonalDataStorage: Clearable
) :
    BaseViewModel(app) {

    val loadingViewVisibility = MutableLiveData<Int>(View.GONE)
    /**
     * Set once from the sign-in state at construction, so only signed-out users see the button; it
     * is hidden again after a successful delete.
     */
    val deleteMyInformationButtonVisibility =
        MutableLiveData<Boolean>(!userRepository.isSignedIn)
    /**
     * Each command is a one-shot event that the view observes to show the matching dialog.
     */
    val showLearnMoreDialogCommand = OneShotLiveData<Unit>()
    val showAllowToShareDataConfirmationDialogCommand = OneShotLiveData<Unit>()
    val showDeletePersonalInfoConfirmationDialogCommand = OneShotLiveData<Unit>()
    val showPersonalInfoDeletedDialogCommand = OneShotLiveData<Unit>()
    /**
     * Mirrors userRepository.sharingOptOut, where true means opted out; only updateSwitchState
     * writes it.
     */
    val doNotSellMyInfo = MutableLiveData<Boolean>(false)
    val switchHint = MutableLiveData<String>(getString(R.string.CCPA_SELL_INFO_OFF))
    /**
     * Assigned only when the fetch succeeds, so reading it earlier, or after a failed fetch,
     * throws.
     */
    lateinit var privacyUrl: String

    /**
     * Property initializers and init run in declaration order, so the LiveData fields above
     * already exist when updateSwitchState writes them.
     */
    init {
        updateSwitchState()
        fetchDataSharingPrivacyUrl()
    }

    fun onDeletePersonalInformationConfirmed() {
        disposables.add(userPersonalDataStorage.clear()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    // Hiding the button stops a second delete; on failure it stays visible so the
                    // user can retry.
                    deleteMyInformationButtonVisibility.value = false
                    showPersonalInfoDeletedDialogCommand.call()
                },
                {
                    KayakLogger.crashlytics(it)
                    showUnexpectedErrorDialogCommand.call()
                })
        )
    }

    private fun fetchDataSharingPrivacyUrl() {
        disposables.add(userRepository.dataSharingRepository.getDataSharingPrivacyUrl()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSubscribe {
                // postValue is used because it is valid from any thread.
                loadingViewVisibility.postValue(View.VISIBLE)
            }
            .subscribe({
                // The base URL and the server's path are joined with no separator added.
                this.privacyUrl = AppSettings.getKayakUrl() + it.privacyUrl
                // The server's flag is inverted: allowDataSharing false makes sharingOptOut true,
                // so the switch shows on.
                userRepository.sharingOptOut = !it.allowDataSharing
                updateSwitchState()
                loadingViewVisibility.postValue(View.GONE)
            },
                {
                    loadingViewVisibility.postValue(View.GONE)
                    onError(it)
                })
        )
    }

    fun deleteMyInformationClick() {
        showDeletePersonalInfoConfirmationDialogCommand.call()
    }

    fun learnMoreAboutCCPAClick() {
        showLearnMoreDialogCommand.call()
    }

    /**
     * Updates optimistically: the local flag and switch change first, and the server gets the
     * inverse (allow = !sharingOptOut). On failure, the previous value is restored, the switch is
     * refreshed and an error dialog is shown.
     */
    fun onCCPAStateChanged(sharingOptOut: Boolean) {
        userRepository.sharingOptOut = sharingOptOut
        updateSwitchState()

        disposables.add(userRepository.dataSharingRepository.allowDataSharing(!sharingOptOut)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({}, {
                KayakLogger.crashlytics(it)
                userRepository.sharingOptOut = !sharingOptOut
                updateSwitchState()
                showUnexpectedErrorDialogCommand.call()
            })
        )
    }

    fun onSwitcherClicked(isChecked: Boolean) {
        // Ignores taps that match the current state; a null value never equals isChecked, so the
        // tap is then handled.
        if (isChecked == doNotSellMyInfo.value) {
            return
        }

        // Nothing changes here, so doNotSellMyInfo stays true until onCCPAStateChanged(false)
        // runs.
        if (!isChecked) {
            showAllowToShareDataConfirmationDialogCommand.call()
        } else {
            onCCPAStateChanged(true)
        }
    }

    private fun updateSwitchState() {
        doNotSellMyInfo.value = userRepository.sharingOptOut
        // A null value falls to the OFF hint, as false does.
        switchHint.value = if (doNotSellMyInfo.value == true) {
            getString(R.string.CCPA_SELL_INFO_ON)
        } else {
            getString(R.string.CCPA_SELL_INFO_OFF)
        }

    }
}
