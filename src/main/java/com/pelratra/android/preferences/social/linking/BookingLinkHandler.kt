/*
 * Links or unlinks the account's Booking connection. handleLinking either asks for an unlink
 * confirmation or shows a login dialog built around BookingLoginActivity. The login result returns
 * through onResult, which reads the access token extra and passes it to the repository through
 * manageNetworkRequest. A confirmed unlink arrives through unlink with its dialog tag. A cancel or
 * an unmatched result aborts through the listener.
 */
package com.pelratra.android.preferences.social.linking

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.preferences.social.SocialAccountManager
import com.pelratra.android.preferences.social.SocialConnectionsView
import com.pelratra.android.web.BookingLoginActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BookingLinkHandler(private val repository: SocialAccountManager,
                         private val router: SocialConnectionsView,
                         private val accountPreferences: AccountPreferences,
                         stateChangeListener: LinkHandler.StateChangeListener,
                         private val appContext: Context,
                         schedulersProvider: SchedulerProvider,
                         disposables: CompositeDisposable
) : BaseLinkHandler(router, accountPreferences, stateChangeListener, appContext, schedulersProvider, disposables) {

    private fun pickAccount() {
        val loginIntent = Intent(appContext, BookingLoginActivity::class.java)
        router.showBookingLoginDialog(loginIntent)
    }

    override fun handleLinking() {
        // The branch depends on the linked flag in the preferences given to the constructor.
        if (isLinked()) {
            router.showUnlinkBookingConfirmationDialog()
        } else {
            pickAccount()
        }
    }

    override fun isLinked(): Boolean {
        return accountPreferences.socialConnections.isBookingLinked
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All three must hold: the Booking request code, RESULT_OK and non-null data. Any other
        // result, including one sent for another request code, calls onAbort.
        if (isRequestCodeEquals(requestCode, R.integer.REQUEST_CODE_PICK_BOOKING_LOGIN) && resultCode == Activity.RESULT_OK && data != null) {
            // The !! throws if the token extra is missing, even when the result was OK.
            val extras = data.getStringExtra("com.pelratra.android.web.WebViewLoginActivity.BOOKING_ACCESS_TOKEN_KEY")!!
            manageNetworkRequest(repository.linkBooking(extras, appContext))
        } else {
            listener.onAbort()
        }
    }

    override fun unlink(dialogTag: String) {
        // Tags of other dialogs are ignored without telling the listener. Only the Booking
        // confirmation starts an unlink request.
        if (dialogTag == "TAG_UNLINK_BOOKING_CONFIRMATION_DIALOG") {
            manageNetworkRequest(repository.unlinkBooking(appContext))
        }
    }

    override fun unlinkCanceled(dialogTag: String) {
        listener.onAbort()
    }

    override fun wasAlreadyLoggedIn(): Boolean {
        return accountPreferences.socialConnections.wasLoggedInViaBooking()
    }
}
