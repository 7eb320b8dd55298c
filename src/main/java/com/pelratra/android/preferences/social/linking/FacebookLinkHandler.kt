/*
 * Links or unlinks a Facebook connection through the Facebook SDK. handleLinking makes sure the
 * SDK is initialized and a callback manager is registered. It then either asks for an unlink
 * confirmation or aligns the SDK app id and shows the login dialog. Activity results go to the
 * callback manager. Its success callback fetches the user's profile from the Graph API and only
 * then asks the repository to link. A cancel, an SDK error, a failed profile request or a missing
 * id or email each end in listener.onAbort.
 */
package com.pelratra.android.preferences.social.linking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.rx.SchedulerProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.login.LoginUtils
import com.pelratra.android.preferences.social.SocialAccountManager
import com.pelratra.android.preferences.social.SocialConnectionsView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONException

class FacebookLinkHandler(private val repository: SocialAccountManager,
                          private val router: SocialConnectionsView,
                          private var accountPreferences: AccountPreferences,
                          stateChangeListener: LinkHandler.StateChangeListener,
                          private val appContext: Context,
                          schedulersProvider: SchedulerProvider,
                          disposables: CompositeDisposable
) : BaseLinkHandler(router, accountPreferences, stateChangeListener, appContext, schedulersProvider, disposables) {

    /**
     * Null until registerFacebookCallbacks runs. handleLinking uses the null check to register
     * once, and onResult drops results while it is null.
     */
    private var facebookCallbackManager: CallbackManager? = null

    private fun isFacebookIdNotSet(): Boolean {
        // True only when the SDK already has an app id and it differs from the LoginUtils value. A
        // null SDK id gives false, so no override happens in that case.
        return FacebookSdk.getApplicationId() != null && FacebookSdk.getApplicationId() != LoginUtils.getFacebookAppID(appContext)
    }

    private fun link(token: String, facebookId: String) {
        manageNetworkRequest(repository.linkFacebook(token, facebookId, appContext))
    }

    private fun linkOrUnlink() {
        if (isLinked()) {
            router.showUnlinkFacebookConfirmationDialog()
        } else {
            pickAccount()
        }
    }

    private fun pickAccount() {

        if (isFacebookIdNotSet()) { // update the SDK's Facebook app id
            FacebookSdk.setApplicationId(LoginUtils.getFacebookAppID(appContext))
        }

        router.showFacebookLoginDialog()
    }

    private fun registerFacebookCallbacks() {
        // Each call creates a new manager and replaces the reference held here.
        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // Runs after a successful login. The me request uses the login's access token, and
                // its callback decides between linking and aborting.
                val request = GraphRequest.newMeRequest(
                        loginResult.accessToken
                ) { `object`, response ->
                    if (response.error == null) {
                        val facebookAccessToken = loginResult.accessToken.token
                        var facebookId: String? = null
                        try {
                            // getString throws if id is absent. The exception is logged and
                            // facebookId stays null, which leads to the abort below.
                            facebookId = `object`.getString("id")
                        } catch (e: JSONException) {
                            KayakLogger.crashlytics(e)
                        }

                        if (facebookId != null) {
                            // An account with no email is not linked. The listener aborts, and the
                            // user sees a dialog about the missing email.
                            if (`object`.optString("email", null) == null) {
                                listener.onAbort()
                                router.showFacebookLoginWithoutEmailDialog()
                            } else {
                                link(facebookAccessToken, facebookId)
                            }
                        }

                        if (facebookId == null) {
                            listener.onAbort()
                        }
                    } else {
                        listener.onAbort()
                    }
                }
                val parameters = Bundle()
                parameters.putString("fields", "email")
                request.parameters = parameters
                // The request runs asynchronously, so onSuccess returns before linking starts. The
                // callback above handles the response later.
                request.executeAsync()
            }

            override fun onCancel() {
                listener.onAbort()
            }

            override fun onError(e: FacebookException) {
                KayakLogger.crashlytics(e)
                listener.onAbort()
            }
        })
    }

    override fun handleLinking() {
        // If the SDK is not ready yet, registration and the link step wait for its initialization
        // callback.
        if (FacebookSdk.isInitialized()) {
            if (facebookCallbackManager == null) {
                registerFacebookCallbacks()
            }
            linkOrUnlink()
        } else {
            FacebookSdk.sdkInitialize(appContext) {
                registerFacebookCallbacks()
                linkOrUnlink()
            }
        }
    }

    override fun isLinked(): Boolean {
        return accountPreferences.socialConnections.isFacebookLinked
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is handed over whatever its request code, and the callback manager picks
        // out its own. Results that arrive before registration are dropped.
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun unlink(dialogTag: String) {
        if (dialogTag == "TAG_UNLINK_FACEBOOK_CONFIRMATION_DIALOG") {
            manageNetworkRequest(repository.unlinkFacebook(appContext))
        }
    }

    override fun unlinkCanceled(dialogTag: String) {
        listener.onAbort()
    }

    override fun wasAlreadyLoggedIn(): Boolean {
        return accountPreferences.socialConnections.wasLoggedInViaFacebook()
    }
}
