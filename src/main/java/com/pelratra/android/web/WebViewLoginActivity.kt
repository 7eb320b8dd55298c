/*
 * Loads a login page in a WebView and watches each navigation for a redirect that ends the login.
 * For NAVER and BOOKING the redirect carries an access token, which is returned with RESULT_OK
 * under a key chosen by login type. For EXTERNAL the redirect goes to ExternalAuthViewModel, which
 * later closes the activity or asks for the error dialog through commands observed in onCreate.
 * Every error path sets RESULT_CANCELED and shows a dialog that finishes the activity when it is
 * closed. loginType is read first in onCreate because the start URL, the WebViewClient and the
 * result key all depend on it.
 */
package com.pelratra.android.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginMethod
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.preferences.AppSettings

/**
 * WebViewLoginActivity is used to login on a WebView via a login page.
 * The page will redirect to another link at the end, from which the access token is read
 * and returned under the key from [getTokenIntentKey].
 */
class WebViewLoginActivity : BaseDrawerActivity() {
    /**
     * Each factory sets LOGIN_TYPE; onCreate asserts it is present, so an intent built without it
     * fails on launch.
     */
    companion object {

        const val LOGIN_TYPE = "com.pelratra.android.web.WebViewLoginActivity.LOGIN_TYPE"
        private const val NAVER_WEB_LOGIN_REDIRECT = "/k/run/naverauth/redirect"
        const val BOOKING_WEB_LOGIN_REDIRECT = "/k/run/bookingauth/redirect?redirectToMobileApp=true"
        const val BOOKING_LOGIN_INTENT_KEY = "com.pelratra.android.web.WebViewLoginActivity.BOOKING_ACCESS_TOKEN_KEY"
        const val NAVER_LOGIN_INTENT_KEY = "com.pelratra.android.web.WebViewLoginActivity.NAVER_ACCESS_TOKEN_KEY"
        private const val EXTRA_EMAIL = "WebViewLoginActivity.EXTRA_EMAIL"
        private const val EXTRA_LOGIN_URL = "WebViewLoginActivity.EXTRA_LOGIN_URL"
        private const val EXTRA_CODE_VERIFIER = "WebViewLoginActivity.EXTRA_CODE_VERIFIER"
        /**
         * WebView reports progress from 0 to 100, so this value shows the bar as full.
         */
        private const val FULL_PROGRESS_BAR = 100

        fun getBookingWebViewLoginActivityIntent(context: Context): Intent {
            return Intent(context, WebViewLoginActivity::class.java)
                .putExtra(LOGIN_TYPE, LoginMethod.BOOKING)
        }

        fun getNaverWebViewLoginActivityIntent(context: Context): Intent {
            return Intent(context, WebViewLoginActivity::class.java)
                .putExtra(LOGIN_TYPE, LoginMethod.NAVER)
        }

        /**
         * Only the EXTERNAL flow carries an email, a full login URL and a byte-array code verifier.
         */
        fun getExternalAuthWebViewLoginActivityIntent(context: Context, email: String, loginUrl: String, codeVerifier: ByteArray): Intent {
            return Intent(context, WebViewLoginActivity::class.java)
                .putExtra(LOGIN_TYPE, LoginMethod.EXTERNAL)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_LOGIN_URL, loginUrl)
                .putExtra(EXTRA_CODE_VERIFIER, codeVerifier)
        }
    }

    private lateinit var webView: WebView
    private lateinit var externalLoginWebViewModel: ExternalAuthViewModel
    private lateinit var progressBar: ProgressBar
    /**
     * Start URL: for EXTERNAL, the full URL from the intent; otherwise serverUrl plus the type's
     * redirect path, e.g. BOOKING gives serverUrl +
     * "/k/run/bookingauth/redirect?redirectToMobileApp=true".
     */
    private lateinit var webviewurl: String
    private lateinit var loginType: LoginMethod
    private lateinit var brandName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginType = intent.getSerializableExtra(LOGIN_TYPE)!! as LoginMethod
        setContentView(R.layout.webview)
        externalLoginWebViewModel = provideViewModel(ExternalAuthViewModel::class.java)
        // The view model reports its outcome through these two commands: an error shows the
        // general error dialog, and a close finishes the activity.
        externalLoginWebViewModel.showErrorCommand.observe(this) { handleError() }
        externalLoginWebViewModel.closeCommand.observe(this) { finish() }
        brandName = getString(R.string.BRAND_NAME)
        // The else branch calls getLoginRedirectUrl, which throws for any type other than NAVER or
        // BOOKING.
        webviewurl = when (loginType) {
            LoginMethod.EXTERNAL -> intent.getStringExtra(EXTRA_LOGIN_URL)!!
            else -> applicationSettings.serverUrl + getLoginRedirectUrl()
        }
        // setupViews must run before the load below so the token-catching client sees the first
        // navigation.
        setupViews()
        // restoreState returns null when nothing could be restored, so the start URL is loaded on
        // a first launch or a failed restore; otherwise the saved history is shown without
        // reloading.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(webviewurl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes WebView history into the same bundle that onCreate passes to restoreState.
        webView.saveState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes the activity instead of going back in WebView history; the result stays
        // whatever was last set, RESULT_CANCELED if none was.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setupViews() {
        progressBar = findViewById(R.id.progressbar)
        webView = findViewById(R.id.webview)
        supportActionBar!!.setTitle(title)
        // Feeds the page-load percentage into the progress bar while a page loads.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
            }
        }
        webView.webViewClient = createClientToCatchToken()
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        // Turns off WebView's own password saving for the login form.
        webView.settings.savePassword = false
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
    }

    private fun createClientToCatchToken(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Together with onPageStarted below, the bar is reset and shown when a page starts and
             * filled and hidden when it finishes.
             */
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressBar.progress = FULL_PROGRESS_BAR
                progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE
            }

            /**
             * This callback also fires for sub-resources; only main-frame failures show the error
             * dialog, others are just logged.
             */
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                KayakLogger.error("WebViewLoginActivity", error?.toString())
                if (request?.isForMainFrame == true) {
                    handleError()
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                KayakLogger.error("WebViewLoginActivity", "$description $failingUrl")
                handleError()
            }

            /**
             * Returning true stops WebView from loading the URL because the redirect was handled
             * here; false lets the page load normally. Types other than the three handled throw.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return when (loginType) {
                    LoginMethod.NAVER -> shouldOverrideNaverUrlLoading(url)
                    LoginMethod.BOOKING -> shouldOverrideBookingUrlLoading(url)
                    LoginMethod.EXTERNAL -> shouldOverrideExternalAuthUrlLoading(url)
                    else -> throw IllegalStateException("Unsupported loginType: $loginType")
                }
            }

            /**
             * On a BOOKING redirect a token wins over an error message; a redirect with neither,
             * or any other URL, loads normally. E.g. a redirect holding both a token and an error
             * returns the token.
             */
            private fun shouldOverrideBookingUrlLoading(url: String): Boolean {
                val uri = BookingRedirectUri(url)
                if (uri.isBookingRedirect) {
                    val accessToken = uri.accessToken
                    if (accessToken != null) {
                        handleTokenResult(accessToken)
                        return true
                    }
                    val errorMsg = uri.errorMsg
                    if (errorMsg != null) {
                        KayakLogger.error("WebViewLoginActivity", errorMsg)
                        handleError(errorMsg)
                        return true
                    }
                }
                return false
            }

            /**
             * A NAVER redirect is judged against the exit URL from app settings, and only a
             * redirect with a token is intercepted.
             */
            private fun shouldOverrideNaverUrlLoading(url: String): Boolean {
                val exitUrl: String = AppSettings.getKayakUrl()
                val uri = NaverRedirectUri(url, exitUrl)
                if (uri.isNaverRedirect) {
                    val accessToken = uri.accessToken
                    if (accessToken != null) {
                        handleTokenResult(accessToken)
                        return true
                    }
                }
                return false
            }

            /**
             * Any EXTERNAL redirect is consumed whether or not it passes checkIntegrity: a valid
             * one goes to the view model with the email and code verifier from the intent (an
             * empty array if the verifier is missing), and a failed one shows the error dialog.
             */
            private fun shouldOverrideExternalAuthUrlLoading(url: String): Boolean {
                val uri = ExternalAuthUri(url)
                if (uri.isExternalAuthRedirect()) {
                    if (uri.checkIntegrity()) {
                        externalLoginWebViewModel.handleExternalAuthentication(uri, intent.getStringExtra(EXTRA_EMAIL)!!, intent.getByteArrayExtra(EXTRA_CODE_VERIFIER) ?: ByteArray(0))
                    } else {
                        KayakLogger.error("WebViewLoginActivity", "External auth error")
                        handleError()
                    }
                    return true
                }
                return false
            }
        }
    }

    /**
     * Only reached for NAVER and BOOKING, since EXTERNAL takes its URL from the intent.
     */
    private fun getLoginRedirectUrl(): String {
        return when (loginType) {
            LoginMethod.NAVER -> NAVER_WEB_LOGIN_REDIRECT
            LoginMethod.BOOKING -> BOOKING_WEB_LOGIN_REDIRECT
            else -> throw IllegalStateException("Unsupported loginType: $loginType")
        }
    }

    /**
     * Throws for EXTERNAL, so handleTokenResult may only be called from the NAVER and BOOKING
     * paths.
     */
    private fun getTokenIntentKey(): String {
        return when (loginType) {
            LoginMethod.NAVER -> NAVER_LOGIN_INTENT_KEY
            LoginMethod.BOOKING -> BOOKING_LOGIN_INTENT_KEY
            else -> throw IllegalStateException("Unsupported loginType: $loginType")
        }
    }

    /**
     * Both overloads set the cancelled result before showing the dialog, so closing the dialog
     * finishes the activity with RESULT_CANCELED; this one shows the given message, the other a
     * general login error.
     */
    private fun handleError(errorMsg: String) {
        setResult(Activity.RESULT_CANCELED, Intent())
        ExpectedErrorDialog.ExpectedErrorDialogBuilder(this)
            .setFinishActivityOnClose(true)
            .setMessage(errorMsg)
            .showWithPendingAction()
    }

    private fun handleError() {
        setResult(Activity.RESULT_CANCELED, Intent())
        ExpectedErrorDialog.ExpectedErrorDialogBuilder(this)
            .setFinishActivityOnClose(true)
            .setMessage(R.string.LOGIN_GENERAL_ERROR)
            .showWithPendingAction()
    }


    /**
     * Returns the token under the type's key with RESULT_OK and finishes at once.
     */
    private fun handleTokenResult(accessToken: String) {
        val data = Intent()
        data.putExtra(getTokenIntentKey(), accessToken)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
