/*
 * Links or unlinks a Google account in two steps. First an account picker chooses the email. Then
 * a background GoogleAuthUtil token request for that account feeds the repository's link call.
 * When Google needs the user's consent, the token call fails with a recoverable exception, and the
 * router shows its intent. The result of that screen triggers another fetch with the stored email.
 * A counter held in a field stops these retries, and the picked email is also kept in a field for
 * every callback. Each failed path ends in listener.onAbort.
 */
package com.pelratra.android.preferences.social.linking

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.rx.SchedulerProvider
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.AccountPicker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.SimpleOptional
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.preferences.social.SocialAccountManager
import com.pelratra.android.preferences.social.SocialConnectionsView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GoogleLinkHandler(
        private val repository: SocialAccountManager,
        private val router: SocialConnectionsView,
        private var accountPreferences: AccountPreferences,
        stateChangeListener: LinkHandler.StateChangeListener,
        private val appContext: Context,
        private val schedulersProvider: SchedulerProvider,
        private val disposables: CompositeDisposable)
    : BaseLinkHandler(router, accountPreferences, stateChangeListener, appContext, schedulersProvider, disposables) {

    /**
     * Set from the picker result. It stays null if no account name came back, which makes
     * fetchToken abort.
     */
    private var googleAccountEmail: String? = null
    /**
     * Counts token attempts for the current account pick and is reset when an account is picked.
     */
    private var googleTokenFetchRunCount = 0

    /**
     * Also the entry point after the consent screen returns; it reuses the email stored from the
     * last pick.
     */
    private fun fetchToken() {
        if (googleAccountEmail != null) {
            sendToken()
        } else {
            listener.onAbort()
        }
    }

    private fun getToken(account: Account, scopeAccessApp: String) {
        // GoogleAuthUtil.getToken blocks, so it runs on the io scheduler. Wrapping the token in
        // SimpleOptional means a null token reaches the success branch, because RxJava rejects a
        // null from fromCallable as an error.
        val d = Single.fromCallable { SimpleOptional(GoogleAuthUtil.getToken(appContext, account, scopeAccessApp)) }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ token ->
                    if (googleAccountEmail != null && token.isPresent) {
                        link(token.get(), googleAccountEmail as String)
                    } else {
                        listener.onAbort()
                    }
                }) { error ->
                    if (error is UserRecoverableAuthException) {
                        val intent = error.intent
                        router.showRequestGoogleTokenDialog(intent!!)
                    } else {
                        router.showUnexpectedErrorDialog()
                        listener.onAbort()
                        KayakLogger.crashlytics(error)
                    }
                }
        disposables.add(d)
    }

    private fun handleLoginResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            googleAccountEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            // Each new pick starts the attempt count again from zero.
            googleTokenFetchRunCount = 0
            fetchToken()
        } else {
            listener.onAbort()
        }
    }

    private fun link(token: String, googleAccountName: String) {
        manageNetworkRequest(repository.linkGoogle(token, googleAccountName, appContext))
    }

    private fun pickAccount() {
        // The picker offers only Google accounts. The dialog is shown only if some activity can
        // handle the intent; otherwise linking aborts.
        val accountIntent = AccountPicker.newChooseAccountIntent(null, null, arrayOf("com.google"), true, null, null, null, null)
        accountIntent.putExtra("overrideTheme", 1)

        val canStartGoogle = accountIntent.resolveActivity(appContext.packageManager) != null
        if (canStartGoogle) {
            router.showGoogleLoginDialog(accountIntent)
        } else {
            listener.onAbort()
        }
    }

    private fun sendToken() {
        try {
            // Pre-increment with a limit of 5 allows fetches on counts 1 to 4. From the fifth call
            // on no fetch runs and linking aborts.
            if (++googleTokenFetchRunCount < MAX_GOOGLE_FETCH_ATTEMPTS && googleAccountEmail != null) {
                // The account type matches the one the picker was limited to.
                getToken(Account(googleAccountEmail, "com.google"), SCOPE_ACCESS_APP)
            } else {
                listener.onAbort()
            }
        } catch (recoverableException: UserRecoverableAuthException) {
            val intent = recoverableException.intent
            router.showRequestGoogleTokenDialog(intent!!)
        } catch (error: GoogleAuthException) {
            router.showUnexpectedErrorDialog()
            KayakLogger.crashlytics(error)
            listener.onAbort()
        }
    }

    override fun handleLinking() {
        if (isLinked()) {
            router.showUnlinkGoogleConfirmationDialog()
        } else {
            pickAccount()
        }
    }

    override fun isLinked(): Boolean {
        return accountPreferences.socialConnections.isGoogleLinked
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker result starts a new fetch with a reset count, while the consent result
        // retries with the stored email. Any other request code is ignored and does not abort.
        if (isRequestCodeEquals(requestCode, R.integer.REQUEST_CODE_PICK_GOOGLE_ACCOUNT)) {
            handleLoginResult(resultCode, data)
        } else if (isRequestCodeEquals(requestCode, R.integer.REQUEST_CODE_TOKEN_AUTH)) {
            fetchToken()
        }
    }

    override fun unlink(dialogTag: String) {
        // Only the Google confirmation tag starts an unlink request. Other tags do nothing.
        if (dialogTag == "TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG") {
            manageNetworkRequest(repository.unlinkGoogle(appContext))
        }
    }

    override fun unlinkCanceled(dialogTag: String) {
        listener.onAbort()
    }

    override fun wasAlreadyLoggedIn(): Boolean {
        return accountPreferences.socialConnections.wasLoggedInViaGoogle()
    }

    companion object {
        /**
         * The scope is passed to getToken on every attempt.
         */
        private val SCOPE_ACCESS_APP = "oauth2:email profile"
        private val MAX_GOOGLE_FETCH_ATTEMPTS = 5
    }
}
