/*
 * Runs the social sign-in buttons (Facebook, Google, Naver, Booking) on the login/signup screen. A
 * click tracks the tap, then inside activity.doIfOnline marks that button loading and disables the
 * rest, and either opens an external sign-in screen or passes tokens to LoginService. Facebook
 * results come back through observers on the activity's facebookViewModel, while Google and Naver
 * screens report back by request code to the activity, which can then call the matching ...WithR9
 * method. Only enableButtonsAfterLogin turns the buttons back on. Build this presenter only after
 * the activity's layout is set, because init reads signupFooterText at once.
 */
package com.pelratra.android.login

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.v.login.LoginMethod
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.dialogs.FacebookLoginWithoutEmailDialog
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.login.dialogs.LinkExistingAccountDialog
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.tracking.TripEventCategory
import com.pelratra.android.web.BookingLoginActivity
import com.pelratra.android.web.WebViewLoginActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Whether the Google button shows is decided by the caller through isGoogleLoginEnabled, not
 * checked here.
 */
class SocialLoginPresenter(
    private val activity: LoginSignupActivity,
    private val isGoogleLoginEnabled: Boolean
) : KoinComponent {

    /**
     * Email and token from a social provider. showLinkDialog also fills accessToken with the
     * Google token for the Google link dialog.
     */
    data class SocialParams(val email: String, val accessToken: String)

    /**
     * Lazy, so the Google client is built only on the first account pick, not when the screen
     * opens.
     */
    private val googleSignInClient: GoogleSignInClient by lazy { getGoogleSignInClient(activity) }

    // Lazy-loaded dependencies
    private val loginController: LoginService by inject()
    private val buildConfigHelper: FlavorChecker by inject()
    /**
     * Must stay declared above naverViewModel. That initializer calls shouldShowNaverLogin, which
     * reads this property, and properties initialize in declaration order.
     */
    private val serversRepository: ServerSelectionStore by inject()

    /**
     * Visibility is computed once, at construction. A later change to the Facebook block setting
     * does not hide or show the button.
     */
    val facebookViewModel = LoginButtonViewModel(
        activity.application,
        shouldShowFacebookLogin(activity)
    ) { startFacebookLogin() }

    val googleViewModel = LoginButtonViewModel(
        activity.application,
        isGoogleLoginEnabled
    ) { startGoogleLogin() }

    val naverViewModel = LoginButtonViewModel(
        activity.application,
        shouldShowNaverLogin()
    ) { startNaverWebViewLogin() }

    /**
     * The Booking button is always visible.
     */
    val bookingViewModel = LoginButtonViewModel(
        activity.application,
        true
    ) { startBookingWebViewLogin() }

    /**
     * Runs after all property initializers, so the four button models exist before any Facebook
     * event can reach them.
     */
    init {
        setupPrivacyFooter()
        attachToFacebook()
    }

    /**
     * The observers are bound to the activity's lifecycle, so events are delivered only while it
     * is active.
     */
    private fun attachToFacebook() {
        activity.facebookViewModel.setup()
        activity.facebookViewModel.loginCancelledEvent.observe(activity) { facebookLoginCancelled() }
        activity.facebookViewModel.loginErrorEvent.observe(activity) { facebookLoginError() }
        activity.facebookViewModel.loginWithoutEmailEvent.observe(activity) { facebookLoginWithoutEmail() }
        activity.facebookViewModel.loginSuccessEvent.observe(activity) { facebookLoginSuccessful(it) }
    }

    /**
     * Refreshes one bound property by its id instead of the whole model, and leaves loading
     * unchanged.
     */
    private fun disable(viewModel: LoginButtonViewModel) {
        viewModel.enabled = false
        viewModel.notifyPropertyChanged(15)
    }

    /**
     * Only the active model gets loading = true, and its enabled flag is not touched. The other
     * models become disabled, and the activity then locks its own controls.
     */
    private fun disableButtonsBeforeLogin(activeModel: LoginButtonViewModel, otherModels: List<LoginButtonViewModel>) {
        activeModel.loading = true
        otherModels.forEach { disable(it) }
        activity.disableButtonsForSocialLogin()
        activeModel.notifyChange()
    }

    private fun disableButtonsForBookingLogin() {
        disableButtonsBeforeLogin(bookingViewModel, listOf(facebookViewModel, googleViewModel, naverViewModel))
    }

    private fun disableButtonsForFacebookLogin() {
        disableButtonsBeforeLogin(facebookViewModel, listOf(googleViewModel, naverViewModel, bookingViewModel))
    }

    private fun disableButtonsForGoogleLogin() {
        disableButtonsBeforeLogin(googleViewModel, listOf(facebookViewModel, naverViewModel, bookingViewModel))
    }

    private fun disableButtonsForNaverLogin() {
        disableButtonsBeforeLogin(naverViewModel, listOf(facebookViewModel, googleViewModel, bookingViewModel))
    }

    /**
     * Disables all four buttons without showing a spinner on any. Account linking uses this too,
     * since no single social button is active then.
     */
    fun disableButtonsForEmailLogin() {
        disable(facebookViewModel)
        disable(naverViewModel)
        disable(googleViewModel)
        disable(bookingViewModel)
    }

    /**
     * Clears both flags and refreshes the whole model, undoing disable() and
     * disableButtonsBeforeLogin alike.
     */
    private fun enable(viewModel: LoginButtonViewModel) {
        viewModel.loading = false
        viewModel.enabled = true
        viewModel.notifyChange()
    }

    fun enableButtonsAfterLogin() {
        enable(facebookViewModel)
        enable(googleViewModel)
        enable(naverViewModel)
        enable(bookingViewModel)
    }

    private fun facebookLoginCancelled() {
        activity.onLoginAborted()
    }

    /**
     * The general error shows only when online, but the abort callback always runs.
     */
    private fun facebookLoginError() {
        activity.doIfOnline { activity.onGeneralError() }
        activity.onLoginAborted()
    }

    /**
     * A fresh Facebook login is never a follow-up request, so isFollowupRequest is false.
     */
    private fun facebookLoginSuccessful(event: FacebookLoginSuccessEvent) {
        startFacebookLoginWithR9(SocialParams(event.email, event.token), event.uid, false)
    }

    /**
     * The dialog is queued with addPendingAction, and the buttons are left disabled.
     */
    private fun facebookLoginWithoutEmail() {
        activity.addPendingAction { FacebookLoginWithoutEmailDialog.showWith(activity.supportFragmentManager) }
    }

    /**
     * The result goes to the activity's own onActivityResult under this request code. This class's
     * onActivityResult handles only Facebook.
     */
    private fun pickGoogleAccount() {
        val intent = googleSignInClient.signInIntent
        activity.startActivityForResult(
            intent,
            activity.resources.getInteger(R.integer.REQUEST_CODE_PICK_GOOGLE_ACCOUNT)
        )
    }

    private fun setupPrivacyFooter() {
        val footer = activity.findViewById<TextView>(R.id.signupFooterText)

        footer.text = TextViewUtils.makeDoubleSpanTextClickable(
            activity,
            activity.getString(R.string.SIGNUP_TERMS_TEXT_SENTENCE_CASE),
            LoginSignupFormView.FirstSpanClickListener(),
            LoginSignupFormView.SecondSpanClickListener(),
            R.style.SignupTermsAndConditions
        )
        // Without LinkMovementMethod, the clickable spans in the terms text would not respond to
        // taps.
        footer.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun shouldShowFacebookLogin(activity: LoginSignupActivity): Boolean {
        return activity.resources.getBoolean(R.bool.ENABLE_FACEBOOK_LOGIN) && !AppSettings.isFacebookBlocked()
    }

    /**
     * Both must hold: the Naver feature flag and a selected server in South Korea. Like the other
     * flags, this is read once at construction.
     */
    private fun shouldShowNaverLogin(): Boolean {
        return FeatureManager.get().Feature_Naver() && serversRepository.selectedServer.isSouthKorea
    }

    /**
     * Unlike startGoogleLogin, this skips doIfOnline, the button disabling and the Play Services
     * check, and goes straight to the account picker.
     */
    fun connectWithGoogle() {
        TripEventCategory.SIGN_IN.trackEvent(LoginMethod.GOOGLE.trackingLabel, activity.getTrackingLabel())
        pickGoogleAccount()
    }

    /**
     * The trailing lambda passed to linkFacebookAccount saves the entered account email and
     * password through storeSmartlockCredentials.
     */
    fun linkFacebookAccountWithR9(params: SocialParams, kayakEmail: String, facebookUid: String, password: String) {
        activity.doIfOnline {
            disableButtonsForEmailLogin()
            loginController.linkFacebookAccount(
                params.accessToken,
                facebookUid,
                params.email,
                kayakEmail,
                password
            ) {
                activity.storeSmartlockCredentials(kayakEmail, password)
            }
        }
    }

    fun linkGoogleAccount(idToken: String, googleEmail: String, kayakEmail: String, password: String) {
        activity.doIfOnline {
            disableButtonsForEmailLogin()
            loginController.linkGoogleAccount(idToken, googleEmail, kayakEmail, password) {
                activity.storeSmartlockCredentials(kayakEmail, password)
            }
        }
    }

    /**
     * Every result is forwarded to the Facebook view model, whatever the request code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity.facebookViewModel.facebookActivityResult(requestCode, resultCode, data)
    }

    /**
     * facebookUid is used only for Facebook. Any other LoginMethod, such as NAVER or BOOKING,
     * throws UnsupportedOperationException.
     */
    fun showLinkDialog(loginMethod: LoginMethod, kayakEmail: String?, params: SocialParams, facebookUid: String, error: String?) {
        when (loginMethod) {
            LoginMethod.GOOGLE -> activity.addPendingAction {
                LinkExistingAccountDialog.showForGoogle(
                    activity.supportFragmentManager,
                    kayakEmail,
                    params.email,
                    params.accessToken,
                    error
                )
            }
            LoginMethod.FACEBOOK -> activity.addPendingAction {
                LinkExistingAccountDialog.showForFacebook(
                    activity.supportFragmentManager,
                    kayakEmail,
                    params.email,
                    params.accessToken,
                    facebookUid,
                    error
                )
            }
            else -> throw UnsupportedOperationException("You must handle linking an existing account for this login method$loginMethod")
        }
    }

    /**
     * The trailing lambda receives a Throwable and only logs it through Rx3Utils.
     */
    fun startBookingLoginWithR9(accessToken: String, isFollowupRequest: Boolean) {
        activity.doIfOnline {
            disableButtonsForBookingLogin()
            loginController.loginUsingBooking(accessToken, isFollowupRequest, null) { throwable: Throwable ->
                Rx3Utils.rx3LogExceptions().accept(throwable)
            }
        }
    }

    /**
     * Tracking runs before doIfOnline, so a tap is recorded even when offline. The result comes
     * back through BookingLoginActivity.startForResult.
     */
    fun startBookingWebViewLogin() {
        TripEventCategory.SIGN_IN.trackEvent(LoginMethod.BOOKING.trackingLabel, activity.getTrackingLabel())
        activity.vestigoTracker.trackSignInContinueBooking()
        activity.doIfOnline {
            disableButtonsForBookingLogin()
            BookingLoginActivity.startForResult(activity)
        }
    }

    fun startFacebookLogin() {
        TripEventCategory.SIGN_IN.trackEvent(LoginMethod.FACEBOOK.trackingLabel, activity.getTrackingLabel())
        activity.vestigoTracker.trackSignInContinueFacebook()
        // If applicationContext is null, the tap is tracked but nothing else happens.
        if (activity.applicationContext != null) {
            activity.doIfOnline {
                disableButtonsForFacebookLogin()
                activity.facebookViewModel.startLogin(activity)
            }
        }
    }

    fun startFacebookLoginWithR9(params: SocialParams, facebookUid: String, isFollowupRequest: Boolean) {
        activity.doIfOnline {
            disableButtonsForFacebookLogin()
            loginController.loginUsingFacebook(params.email, params.accessToken, facebookUid, isFollowupRequest, null, null)
        }
    }

    /**
     * The buttons are disabled before the Play Services check. On the recovery-dialog path they
     * stay disabled until enableButtonsAfterLogin is called.
     */
    fun startGoogleLogin() {
        TripEventCategory.SIGN_IN.trackEvent(LoginMethod.GOOGLE.trackingLabel, activity.getTrackingLabel())
        activity.vestigoTracker.trackSignInContinueGoogle()
        activity.doIfOnline {
            disableButtonsForGoogleLogin()
            if (!activity.isGooglePlayServicesAvailable()) {
                activity.showRecoverGooglePlayServicesDialog()
            } else {
                TripEventCategory.SIGN_IN.trackEvent(LoginMethod.GOOGLE.trackingLabel, activity.getTrackingLabel())
                pickGoogleAccount()
            }
        }
    }

    fun startGoogleLoginWithR9(idToken: String, googleEmail: String, isFollowupRequest: Boolean) {
        activity.doIfOnline {
            disableButtonsForGoogleLogin()
            loginController.loginUsingGoogle(googleEmail, idToken, isFollowupRequest, null) { throwable: Throwable ->
                Rx3Utils.rx3LogExceptions().accept(throwable)
            }
        }
    }

    /**
     * Same pattern as the Google and Booking variants: lock the buttons for Naver, then send the
     * token with a logging error handler.
     */
    fun startNaverLoginWithR9(idToken: String, isFollowupRequest: Boolean) {
        activity.doIfOnline {
            disableButtonsForNaverLogin()
            loginController.loginUsingNaver(idToken, isFollowupRequest, null) { throwable: Throwable ->
                Rx3Utils.rx3LogExceptions().accept(throwable)
            }
        }
    }

    /**
     * The web view is built from baseContext. Its result returns under
     * REQUEST_CODE_PICK_NAVER_LOGIN.
     */
    fun startNaverWebViewLogin() {
        TripEventCategory.SIGN_IN.trackEvent(LoginMethod.NAVER.trackingLabel, activity.getTrackingLabel())
        activity.vestigoTracker.trackSignInContinueNaver()
        activity.doIfOnline {
            disableButtonsForNaverLogin()
            val intent = WebViewLoginActivity.getNaverWebViewLoginActivityIntent(activity.baseContext)
            activity.startActivityForResult(intent, activity.resources.getInteger(R.integer.REQUEST_CODE_PICK_NAVER_LOGIN))
        }
    }

    companion object {
        @JvmStatic
        fun getGoogleSignInClient(context: Context): GoogleSignInClient = GoogleSignIn.getClient(context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_login_server_client_id))
                .requestEmail()
                .build())
    }
}
