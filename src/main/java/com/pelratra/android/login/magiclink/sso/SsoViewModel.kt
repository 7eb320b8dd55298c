/*
 * Drives the SSO choice screen. Each authentication option becomes a list item whose click emits
 * the email, the code verifier and that option through openSSOWebViewCommand. Declining SSO starts
 * a login request, and process routes the response to exactly one of the magic-link, password,
 * new-user or error outcomes. The loading flag goes true when the request starts. It is cleared at
 * once on error paths and, in every processed case, again after LOADING_DISAPPEARANCE_DELAY.
 */
package com.pelratra.android.login.magiclink.sso

import android.app.Application
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.login.magiclink.model.AuthenticationOption
import com.pelratra.android.login.magiclink.model.MagicLinkLoginResponse
import com.pelratra.android.login.magiclink.model.MagicLinkPollingService
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SsoViewModel(
    app: Application,
    private val email: String,
    private val codeVerifier: ByteArray,
    authOptions: List<AuthenticationOption>,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val tracker: SignInTracker,
    private val vestigoActivityInfo: VestigoActivityInfo,
) : BaseViewModel(app) {

    companion object {
        /**
         * Delay in milliseconds before the spinner is hidden after a response is handled.
         */
        private const val LOADING_DISAPPEARANCE_DELAY = 500L

        private const val NEW_USER_ERROR_ID = "NO_SUCH_USER"
    }

    val loadingVisible = MutableLiveData<Boolean>(false)
    val errorVisible = MutableLiveData<Boolean>(false)

    /**
     * Items keep the order of authOptions. The click lambda uses openSSOWebViewCommand, which is
     * declared below. That works only because the lambda runs on click, after construction;
     * evaluating it here would read a null field.
     */
    val items = authOptions.map { SsoListItem(it.description) { openSSOWebViewCommand.value = Triple(email, codeVerifier, it) } }

    val newUserCommand = OneShotLiveData<String>()
    val magicLinkSentCommand = OneShotLiveData<Pair<String, String>>()
    val passwordRequiredCommand = OneShotLiveData<String>()
    val showErrorDialogCommand = OneShotLiveData<String>()
    val openSSOWebViewCommand = OneShotLiveData<Triple<String, ByteArray, AuthenticationOption>>()

    /**
     * Branch order decides precedence. A response with both didSendMagicLink and
     * passwordAuthAvailable true takes the magic-link path. The delayed Handler is created on the
     * main thread because results are observed on main, so the hide runs on main after 500 ms.
     */
    private fun process(response: MagicLinkLoginResponse) {
        when {
            response.didSendMagicLink == true -> {
                tracker.trackMagicLinkLogin(vestigoActivityInfo)
                tracker.trackMagicLinkSentForLogin(vestigoActivityInfo)
                magicLinkSentCommand.value = email to response.requestId!!
            }
            response.passwordAuthAvailable == true -> {
                tracker.trackMagicLinkLoginPassword(vestigoActivityInfo)
                passwordRequiredCommand.value = email
            }
            // Only an exact match of errorId with NO_SUCH_USER is treated as a new user. Any other
            // errorId falls through to else.
            response.errorId == NEW_USER_ERROR_ID -> {
                tracker.trackMagicLinkRegister(vestigoActivityInfo)
                newUserCommand.value = email
            }
            else -> {
                // With no server-provided reason, the generic dialog is shown. Otherwise the
                // reason text is shown as the message.
                if (response.errorReason == null) {
                    showUnexpectedError()
                } else {
                    showError(response.errorReason)
                }
                // Every unrecognised response is logged with its full toString, even after the
                // error has been shown to the user.
                KayakLogger.crashlytics(IllegalStateException("Unsupported MagicLinkLoginResponse state: $response"))
            }
        }

        // the spinner is hidden a little later than the result is handled
        Handler().postDelayed({ loadingVisible.value = false }, LOADING_DISAPPEARANCE_DELAY)
    }

    /**
     * Hides the spinner immediately, so error dialogs don't wait for the delayed hide.
     */
    private fun showError(message: String) {
        loadingVisible.value = false
        showErrorDialogCommand.value = message
    }

    private fun showUnexpectedError() {
        loadingVisible.value = false
        showUnexpectedErrorDialogCommand.call()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * When offline, the no-internet dialog is shown and no request or loading state is started.
     */
    fun onSSODeclineClick() {
        if (isDeviceOnline()) {
            loadingVisible.value = true
            ServiceFactory.newService(MagicLinkPollingService::class.java).let {
                // second argument is passed as null explicitly, the last two keep their defaults
                disposables.add(it.startLogin(email, null, true)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(::process) {
                        // Transport and parsing failures skip process and go straight to the
                        // generic error.
                        KayakLogger.crashlytics(it)
                        showUnexpectedError()
                    })
            }
        } else {
            showNoInternetDialogCommand.call()
        }
    }
}
