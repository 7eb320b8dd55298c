/*
 * Drives the email step of sign-in by validating the typed address, asking the login service how
 * the account may sign in, and turning the answer into one-shot commands for the view.
 * onButtonClick checks input and connectivity on the main thread, then builds an optional code
 * challenge and calls startLogin on the io scheduler. process then runs on the main scheduler and
 * issues one of newUser, magicLinkSent, passwordRequired or openSSO, or an error dialog.
 * codeVerifier is shared between the request and process: the challenge sent to the server is
 * derived from it, and its raw bytes travel with openSSOCommand. emailText is observed for the
 * view model's whole life so that typing hides the error, and onCleared removes that observer and
 * disposes of pending requests.
 */
package com.pelratra.android.login.magiclink.email

import android.app.Application
import android.os.Handler
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.login.magiclink.model.AuthenticationOption
import com.pelratra.android.login.magiclink.model.MagicLinkLoginResponse
import com.pelratra.android.login.magiclink.model.MagicLinkPollingService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.security.MessageDigest
import java.security.SecureRandom

class MagicLinkEmailViewModel(
    app: Application,
    private val email: String?,
    private val resendRequestId: String?,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val tracker: SignInTracker,
    private val vestigoActivityInfo: VestigoActivityInfo,
    private val appConfig: ExtendedAppConfig
) : BaseViewModel(app) {

    val loadingVisible = MutableLiveData(false)

    val errorVisible = MutableLiveData(false)

    val autoFocus = email.isNullOrBlank()

    val newUserCommand = OneShotLiveData<String>()

    /**
     * Holds the typed email and the requestId from the response.
     */
    val magicLinkSentCommand = OneShotLiveData<Pair<String, String>>()

    val passwordRequiredCommand = OneShotLiveData<String>()

    val showErrorDialogCommand = OneShotLiveData<String>()

    val openSSOCommand = OneShotLiveData<Triple<String, ByteArray, List<AuthenticationOption>>>()

    /**
     * Any change to emailText hides the inline error, including the first value delivered when
     * observeForever registers it.
     */
    private val emailUpdateObserver = Observer<String> { errorVisible.value = false }

    val emailText = MutableLiveData(email.orEmpty())

    /**
     * Stays empty unless a request ran with external auth on, so with the feature off
     * openSSOCommand would carry an empty array.
     */
    private var codeVerifier = ByteArray(0)

    init {
        emailText.observeForever(emailUpdateObserver)
    }

    fun onButtonClick() {
        // A null or invalid address only shows the inline error and sends no request.
        if (emailText.value == null || !StringUtils.isValidEmailAddress(emailText.value)) {
            errorVisible.value = true
            return
        }
        if (!isDeviceOnline()) {
            showNoInternetDialogCommand.call()
            return
        }
        hideKeyboardCommand.call()
        loadingVisible.value = true
        val resendId = if (email == emailText.value) {
            resendRequestId
        } else {
            null
        }
        disposables.add(
            Single
                .fromCallable {
                    if (appConfig.Feature_External_Auth()) {
                        // Each click makes a fresh 32-byte verifier, replacing the one from any
                        // earlier click.
                        codeVerifier = ByteArray(32).also { SecureRandom().nextBytes(it) }
                        val bytes = MessageDigest.getInstance("SHA-256").digest(codeVerifier)
                        // The 32-byte SHA-256 digest becomes 43 URL-safe Base64 characters with no
                        // padding or line breaks.
                        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                    } else {
                        ""
                    }
                }
                .flatMap { codeChallenge: String ->
                    ServiceFactory.newService(MagicLinkPollingService::class.java)
                        .startLogin(emailText.value!!, resendId, true, appConfig.Feature_External_Auth(), codeChallenge.ifEmpty { null })
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { process(it) },
                    {
                        // Failures from the callable or the network are logged and shown as the
                        // generic error, which also hides loading at once.
                        KayakLogger.crashlytics(it)
                        showUnexpectedError()
                    }
                )
        )
    }

    private fun process(response: MagicLinkLoginResponse) {
        // Branch order decides ties: a response that both sent a link and allows a password takes
        // the magic-link path.
        if (response.didSendMagicLink == true) {
            tracker.trackMagicLinkLogin(vestigoActivityInfo)
            tracker.trackMagicLinkSentForLogin(vestigoActivityInfo)
            magicLinkSentCommand.value = Pair(emailText.value!!, response.requestId!!)
        } else if (response.passwordAuthAvailable == true) {
            tracker.trackMagicLinkLoginPassword(vestigoActivityInfo)
            passwordRequiredCommand.value = emailText.value
        } else if (response.errorId == NEW_USER_ERROR_ID) {
            tracker.trackMagicLinkRegister(vestigoActivityInfo)
            newUserCommand.value = emailText.value
        } else if (!response.externalAuthenticationOptions.isNullOrEmpty()) {
            openSSOCommand.value = Triple(emailText.value!!, codeVerifier, response.externalAuthenticationOptions)
        } else {
            // Shows the server's errorReason if there is one, or the generic dialog if not, and
            // logs the response as unsupported in either case.
            response.errorReason?.let { showError(it) } ?: showUnexpectedError()
            KayakLogger.crashlytics(IllegalStateException("Unsupported MagicLinkLoginResponse state: $response"))
        }
        // Hides loading 500 ms after every outcome; the error paths have already hidden it.
        Handler().postDelayed({ loadingVisible.value = false }, LOADING_DISAPPEARANCE_DELAY)
    }

    private fun showError(message: String) {
        loadingVisible.value = false
        showErrorDialogCommand.value = message
    }

    private fun showUnexpectedError() {
        loadingVisible.value = false
        showUnexpectedErrorDialogCommand.call()
    }

    override fun onCleared() {
        // Disposing stops pending request callbacks from reaching this cleared view model, and
        // removing the observer ends the observeForever registration made in init.
        disposables.dispose()
        emailText.removeObserver(emailUpdateObserver)
        super.onCleared()
    }

    companion object {
        /**
         * errorId value that sends the user to registration.
         */
        private const val NEW_USER_ERROR_ID = "NO_SUCH_USER"

        private const val LOADING_DISAPPEARANCE_DELAY = 500L
    }
}
