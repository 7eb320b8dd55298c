/*
 * Handles magic-link login deep links. handles() accepts a "/login/m" path only while no user is
 * signed in, then calls that link on the configured domain synchronously and may log the user in
 * from the response. constructIntent() builds a stack headed by the search form. It adds the
 * magic-link confirmation screen when LoginContextHelper's saved request is younger than the
 * lifetime constant. handles() blocks its calling thread on network I/O, so the routing check
 * itself has side effects.
 */
package com.pelratra.android.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.core.v.login.LoginResponse
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.login.magiclink.LoginContextHelper
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationActivity
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import io.reactivex.rxjava3.core.Single
import app.rx.SchedulerProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit
import retrofit2.http.GET
import retrofit2.http.Url

class MagicLinkDeeplinkHandler(context: Context) : DeepLinkHandler(context), KoinComponent {
    private val storage: LoginContextHelper by inject()
    private val loginController: LoginService by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val applicationSettings: AppConfig by inject()

    override fun handles(uri: Uri): Boolean {
        if (pathStartsWith(uri, "/login/m") && !loginController.isUserSignedIn) {
            // The base URL is null because the full target URL is supplied per call through @Url.
            val magicLinkService = ServiceFactory.newService(MagicLinkApi::class.java, null, ServiceFactory.getShortTimeoutHttpClient())
            try {
                // Keeps the incoming scheme, encoded path and encoded query but swaps the host for
                // the configured domain.
                val magicLinkUrl = Uri.Builder()
                        .scheme(uri.scheme)
                        .encodedAuthority(applicationSettings.getDomain())
                        .encodedPath(uri.encodedPath)
                        .encodedQuery(uri.encodedQuery)
                        .build()
                        .toString()
                // blockingGet waits for the response; network and timeout errors are thrown here
                // and caught below.
                return magicLinkService.handleUrl(magicLinkUrl)
                        .subscribeOn(schedulersProvider.io())
                        .blockingGet()
                        ?.let {
                            // Login runs only when success is false or null and an email is
                            // present. For example, success=null with email "a@b" logs in and
                            // returns true, success=false with no userInfo returns false, and
                            // success=true returns true without calling login.
                            if (it.success != true) {
                                if (it.userInfo?.userEmail?.isNotEmpty() != true) {
                                    return false
                                }
                                // The check above guarantees userInfo is non-null here.
                                loginController.loginFromMagicLink(it.userInfo!!.userEmail, it, null)
                            }

                            true
                        } ?: false
            } catch (e: Exception) {
                // After logging, control falls through to return false.
                KayakLogger.crashlytics(e)
            }

        }

        return false
    }

    /**
     * The search form always comes first, so backing out of the confirmation screen lands on it.
     */
    override fun constructIntent(uri: Uri): Array<Intent> {
        val mainIntent = Intent(applicationContext, SearchFormIntentHelper.searchFormActivityClass)

        return if (hasValidRequestId()) {
            // Both !! reads throw if storage holds a recent timestamp but no email or request id.
            val email = storage.getEmail()!!
            val requestId = storage.getRequestId()!!
            val loginLinkIntent = MagicLinkConfirmationActivity.createIntent(applicationContext, email, requestId, false, true, createDummyVestigoActivityInfo())
            arrayOf(mainIntent, loginLinkIntent)
        } else {
            arrayOf(mainIntent)
        }
    }

    /**
     * Supplies "unknown" for both names, null for the next two fields and true for the last.
     */
    private fun createDummyVestigoActivityInfo(): VestigoActivityInfo {
        return VestigoActivityInfo("unknown", "unknown",
                null, null, true)

    }

    /**
     * toMinutes truncates, so a save 14m59s ago counts as 14 minutes and is valid, while 15m00s
     * counts as 15 and is not. A saved time in the future yields a negative age and also counts as
     * valid.
     */
    private fun hasValidRequestId(): Boolean {
        val magicLinkLifetime = System.currentTimeMillis() - storage.getSavedAt()
        val minutesElapsed = TimeUnit.MILLISECONDS.toMinutes(magicLinkLifetime)
        return minutesElapsed < MAGIC_LINK_LIFETIME_MIN
    }

    /**
     * Parsed by Gson; missing fields keep their defaults, so success and userInfo may be null.
     */
    private class MagicLinkResponse(
        @SerializedName("success")
        val success: Boolean? = null,
        @SerializedName("userInfo")
        val userInfo: UserInfo? = null
    ) : LoginResponse() {
        /**
         * A missing email becomes an empty string, which handles() treats as no email.
         */
        class UserInfo(@SerializedName("userEmail") val userEmail: String = "")

    }

    private interface MagicLinkApi {
        @GET
        fun handleUrl(@Url url: String): Single<MagicLinkResponse>
    }

    companion object {
        private const val MAGIC_LINK_LIFETIME_MIN: Long = 15
    }
}
