/*
 * Drives the opt-in dialog's screen states and its two repository calls. The show helpers switch
 * the four visibility LiveData fields together, so one state shows at a time. checkIfStrongOptedin
 * either closes the dialog through closeCallback or shows the content, and onResendClick moves
 * from loading to success or error. Rx work runs on the io scheduler, results are delivered on
 * main, and every subscription goes into the injected disposables.
 */
package com.pelratra.android.pricealerts.optin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class StrongOptinViewModel(app: Application, private val schedulers: SchedulerProvider, private val disposables: CompositeDisposable,
                           private val subscriptionRepository: SubscriptionRepository, private val userRepository: ProfileRepository) : BaseViewModel(app) {

    /**
     * Starts in the loading state, so the dialog shows progress until checkIfStrongOptedin gets
     * its answer.
     */
    val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    val contentVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val successVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Fired to tell the fragment to dismiss the dialog; it carries no data.
     */
    val closeCallback = OneShotLiveData<Unit>()

    /**
     * Each show helper sets exactly one of the four flags to true and the rest to false, which
     * keeps the states exclusive.
     */
    private fun showContent() {
        contentVisible.value = true
        loadingVisible.value = false
        errorVisible.value = false
        successVisible.value = false
    }

    private fun showError() {
        errorVisible.value = true
        contentVisible.value = false
        loadingVisible.value = false
        successVisible.value = false
    }

    private fun showLoading() {
        loadingVisible.value = true
        contentVisible.value = false
        errorVisible.value = false
        successVisible.value = false
    }

    private fun showSuccess() {
        successVisible.value = true
        errorVisible.value = false
        contentVisible.value = false
        loadingVisible.value = false
    }

    /**
     * If the user already opted in, or the lookup fails and is logged, the dialog closes instead
     * of showing an error. As a result, only resend failures reach the error view.
     */
    fun checkIfStrongOptedin() {
        showLoading()
        // Results are observed on main because LiveData.value may only be set on the main thread.
        disposables.add(subscriptionRepository.getStrongOptin()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ strongOptedin ->
                if (strongOptedin) {
                    closeCallback.call()
                } else {
                    showContent()
                }
            }, { error ->
                KayakLogger.crashlytics(error)
                closeCallback.call()
            })
        )
    }

    override fun onCleared() {
        // Disposing cancels pending checks or resends, so their callbacks do not change LiveData
        // once the view model is cleared. The composite cannot be reused after this.
        disposables.dispose()
        super.onCleared()
    }

    fun onCloseClick() {
        closeCallback.call()
    }

    /**
     * Each tap resets to loading and adds a new subscription to disposables.
     */
    fun onResendClick() {
        showLoading()
        disposables.add(userRepository.resendConfirmationEmail()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                showSuccess()
            }, { error ->
                KayakLogger.crashlytics(error)
                showError()
            })
        )
    }
}
