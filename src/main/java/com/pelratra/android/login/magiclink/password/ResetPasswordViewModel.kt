/*
 * Drives the reset form: emailText holds the typed address, errorVisible and loadingVisible drive
 * the view, and OneShotLiveData commands signal the fragment. onButtonClick validates the address,
 * checks connectivity, then asks LoginService to send the instructions on the io scheduler and
 * handles the result on main. Success fires emailSentCommand; failures go through handleError.
 * onCleared releases the subscription and the forever observer.
 */
package com.pelratra.android.login.magiclink.password

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.core.v.login.LoginException
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.StringUtils
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ResetPasswordViewModel(
    app: Application,
    email: String?,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val loginController: LoginService,
    private val tracker: SignInTracker
) : BaseViewModel(app) {

    val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val emailSentCommand: OneShotLiveData<Unit> = OneShotLiveData()
    val noMatchingEmailCommand: OneShotLiveData<Unit> = OneShotLiveData()

    // Hides the validation error whenever the email text changes
    private val emailUpdateObserver: Observer<String> = Observer {
        errorVisible.value = false
    }

    /**
     * observeForever is not tied to a lifecycle, so onCleared must remove it; LiveData also
     * delivers the current value at once, so errorVisible starts false.
     */
    val emailText: MutableLiveData<String> = MutableLiveData(email ?: "").apply {
        observeForever(emailUpdateObserver)
    }

    /**
     * A LoginException shows the no-match dialog and any other error the generic one; in both
     * cases loading stops and the error is logged.
     */
    private fun handleError(error: Throwable) {
        loadingVisible.value = false
        when (error) {
            is LoginException -> noMatchingEmailCommand.call()
            else -> showUnexpectedErrorDialogCommand.call()
        }

        KayakLogger.crashlytics(error)
    }

    fun onButtonClick() {
        when {
            // A null or invalid address only shows the inline error and sends nothing.
            emailText.value == null || !StringUtils.isValidEmailAddress(emailText.value) -> errorVisible.value =
                true
            // Validation comes first, so an invalid address shows its error even while offline.
            isDeviceOnline() -> {
                hideKeyboardCommand.call()
                loadingVisible.value = true
                // The !! holds because the first branch ruled out null; adding the subscription to
                // disposables lets onCleared cancel a request still in flight, and observing on
                // main is needed because the callbacks set LiveData values.
                disposables.add(loginController.sendForgotPasswordInstructions(emailText.value!!)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({
                        tracker.trackForgotPasswordSent()
                        emailSentCommand.call()
                    }, { handleError(it) }))
            }
            else -> showNoInternetDialogCommand.call()
        }
    }

    /**
     * Disposing first stops pending callbacks from firing after clearing; removing the observer
     * undoes the observeForever from construction.
     */
    override fun onCleared() {
        disposables.dispose()
        emailText.removeObserver(emailUpdateObserver)
        super.onCleared()
    }
}
