/*
 * Runs a Facebook sign-in and turns its outcome into one-shot events for the UI. setup registers a
 * login callback with the SDK, initialising the SDK first if needed. startLogin opens the Facebook
 * login with the email permission, and the host must pass activity results to
 * facebookActivityResult so the callback manager can dispatch them. On success, a Graph "me"
 * request fetches the user's id and email, and its callback posts a success, without-email,
 * cancelled or error event. Errors are also sent to crashlytics and tracked as third-party sign-in
 * errors.
 */
package com.pelratra.android.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.v.login.LoginMethod
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.tracking.TripEventCategory
import org.json.JSONException
import org.json.JSONObject

class FacebookLoginViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        @JvmField
        val FACEBOOK_LOGIN_PERMISSIONS = listOf("email")
        private const val KEY_UID = "id"
        private const val KEY_EMAIL = "email"
        private const val REQUEST_PARAMETER_FIELDS = "fields"
        private const val REQUEST_PARAMETER_FIELDS_VALUE = "email"
    }

    /**
     * Holds results between startLogin and facebookActivityResult; registerCallback registers this
     * same instance with LoginManager.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    val loginCancelledEvent = OneShotLiveData<Unit>()
    val loginWithoutEmailEvent = OneShotLiveData<Unit>()
    val loginErrorEvent = OneShotLiveData<Exception>()
    val loginSuccessEvent = OneShotLiveData<FacebookLoginSuccessEvent>()

    private val callback = FacebookLoginCallback()

    fun facebookActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun registerCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, callback)
        val currentFacebookAppId: String? = FacebookSdk.getApplicationId()
        val requiredFacebookAppId = LoginUtils.getFacebookAppID(appContext)
        // The app id is replaced only when the SDK already has one that differs from the required
        // id; a null current id is left unchanged.
        if (currentFacebookAppId != null && currentFacebookAppId != requiredFacebookAppId) {
            FacebookSdk.setApplicationId(requiredFacebookAppId)
        }
    }

    /**
     * Call this before startLogin. If the SDK is not yet initialised, registration waits for its
     * completion callback, so no result reaches this view model before then.
     */
    fun setup() {
        if (FacebookSdk.isInitialized()) {
            registerCallback()
        } else {
            FacebookSdk.sdkInitialize(appContext) {
                registerCallback()
            }
        }
    }

    private fun logThirdPartyError() {
        TripEventCategory.SIGN_IN.trackEvent(LoginMethod.FACEBOOK.trackingLabel, "third-party-error")
    }

    private fun reportLoginError(e: Exception) {
        loginErrorEvent.postValue(e)
        KayakLogger.crashlytics(e)
        logThirdPartyError()
    }

    private inner class FacebookProfileRequestCallback(private val accessToken: String) : GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(obj: JSONObject?, response: GraphResponse) {
            when (val error = response.error) {
                null -> {
                    var uid: String? = null
                    var email: String? = null
                    try {
                        // getString throws when id is absent; the catch reports the error, uid
                        // stays null, and the flow below ends as a cancellation.
                        uid = obj?.getString(KEY_UID)
                        // A missing email and a JSON-null email both yield null.
                        email = if (obj == null || obj.isNull(KEY_EMAIL)) null else obj.optString(KEY_EMAIL)
                    } catch (e: JSONException) {
                        reportLoginError(e)
                    }
                    if (uid != null) {
                        notifyLoginWithoutEmail(email)
                    }
                    // For example, with uid present and email null, the without-email event fires
                    // first, then the Facebook session is logged out and a cancel event follows.
                    if (uid == null || email == null) {
                        LoginManager.getInstance().logOut()
                        loginCancelledEvent.call()
                    } else {
                        loginSuccessEvent.postValue(FacebookLoginSuccessEvent(
                            email, accessToken, uid))
                    }
                }
                else -> reportLoginError(error.exception ?: FacebookException(error.errorMessage))
            }
        }

        private fun notifyLoginWithoutEmail(email: String?) {
            // login was possible, but the user seems not to have provided email access
            if (email == null) {
                loginWithoutEmailEvent.call()
                logThirdPartyError()
            }
        }
    }

    private inner class FacebookLoginCallback : FacebookCallback<LoginResult> {

        override fun onCancel() {
            loginCancelledEvent.call()
        }

        override fun onError(error: FacebookException) {
            reportLoginError(error)
        }

        override fun onSuccess(result: LoginResult) {
            val accessToken = result.accessToken.token
            // The raw token string is kept for the success event, while the AccessToken object
            // authorises the profile request, which runs asynchronously.
            val request = GraphRequest.newMeRequest(result.accessToken, FacebookProfileRequestCallback(accessToken))
            val parameters = Bundle()
            parameters.putString(REQUEST_PARAMETER_FIELDS, REQUEST_PARAMETER_FIELDS_VALUE)
            request.parameters = parameters
            request.executeAsync()
        }
    }

    fun startLogin(activity: Activity) {
        LoginManager.getInstance().logIn(activity, FACEBOOK_LOGIN_PERMISSIONS)
    }
}
