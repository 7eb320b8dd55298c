/*
 * Screen-side contract for social connections: the dialogs, login flows and error displays that
 * can be requested, implemented against an activity by SocialConnectionsViewAdapter.
 */
package com.pelratra.android.preferences.social

import android.content.Intent

interface SocialConnectionsView {

    fun showBookingLoginDialog(intent: Intent)

    fun showErrorDialog(message: String)

    /**
     * The implementation picks the dialog to show from the throwable's type.
     */
    fun showErrorFromThrowable(throwable: Throwable)

    fun showFacebookLoginDialog()

    fun showFacebookLoginWithoutEmailDialog()

    fun showGoogleLoginDialog(intent: Intent)

    fun showNaverLoginDialog(intent: Intent)

    fun showNoInternetDialog()

    fun showRequestGoogleTokenDialog(intent: Intent)

    fun showUnexpectedErrorDialog()

    fun showUnlinkBookingConfirmationDialog()

    fun showUnlinkFacebookConfirmationDialog()

    fun showUnlinkGoogleConfirmationDialog()

    fun showUnlinkNaverConfirmationDialog()
}
