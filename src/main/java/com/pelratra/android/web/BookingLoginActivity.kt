/*
 * Runs a Booking.com sign-in on top of the custom-tab auth base and turns the redirect that comes
 * back into an activity result. Callers launch it with startForResult, and the fallback action
 * starts the WebView login screen under the same request-code resource. A returning redirect
 * arrives in onNewIntent. There, an access token is attached to the intent and returned as
 * RESULT_OK, while an error message is reported to crashlytics before cancelling.
 */
package com.pelratra.android.web

import android.app.Activity
import android.content.Intent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.KayakLogger

class BookingLoginActivity : BaseCustomTabAuthActivity() {

    override val redirectUrl = "/k/run/bookingauth/redirect?redirectToMobileApp=true"

    override val fallbackAction: (() -> Unit) = {
        startActivityForResult(
            WebViewLoginActivity.getBookingWebViewLoginActivityIntent(this),
            resources.getInteger(R.integer.REQUEST_CODE_PICK_BOOKING_LOGIN)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val intentUri = intent.data?.toString()

        if (intentUri != null) {
            val bookingRedirectUri = BookingRedirectUri(intentUri)
            if (bookingRedirectUri.isBookingRedirect) {
                when {
                    bookingRedirectUri.accessToken != null -> {
                        // The token travels back on the incoming intent itself, under a literal
                        // key in WebViewLoginActivity's namespace.
                        intent.putExtra(
                            "com.pelratra.android.web.WebViewLoginActivity.BOOKING_ACCESS_TOKEN_KEY",
                            bookingRedirectUri.accessToken
                        )
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    bookingRedirectUri.errorMsg != null -> {
                        KayakLogger.crashlytics(
                            Exception("Error logging in with Booking.com account: ${bookingRedirectUri.errorMsg!!}")
                        )
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }
            }
        }
        // Covers a missing data URI, a non-Booking redirect, or a redirect carrying neither a
        // token nor an error.
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, BookingLoginActivity::class.java),
                activity.resources.getInteger(R.integer.REQUEST_CODE_PICK_BOOKING_LOGIN)
            )
        }
    }
}
