/*
 * Implements SocialConnectionsView on top of a BaseDrawerActivity, turning view calls into
 * dialogs, login activities started for a result, and error messages. The activity is held only
 * through a WeakReference, and each method resolves it with getOrCrash, so a call made after the
 * activity is collected throws. Login screens are started with request codes read from integer
 * resources, which the activity must match when it handles the result. Errors arrive in
 * showErrorFromThrowable, which maps the exceptions from SocialAccountManager to specific messages
 * and falls back to connectivity or generic dialogs.
 */
package com.pelratra.android.preferences.social

import android.content.Intent
import androidx.annotation.StringRes
import com.facebook.login.LoginManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.FacebookLoginWithoutEmailDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.login.FacebookLoginViewModel
import com.pelratra.android.preferences.social.model.SocialLinkException
import com.pelratra.android.preferences.social.model.SocialModelException
import com.pelratra.android.trips.dialogs.ConfirmationDialog
import java.lang.ref.WeakReference

class SocialConnectionsViewAdapter(activity: BaseDrawerActivity) : SocialConnectionsView {

    /**
     * Weak, so this adapter does not keep the activity from being garbage collected.
     */
    private val activityWeakRef: WeakReference<BaseDrawerActivity> = WeakReference(activity)

    // Throws if the activity has already been garbage collected
    private fun WeakReference<BaseDrawerActivity>.getOrCrash(): BaseDrawerActivity = get()!!

    /**
     * Builds the dialog inside activity.addPendingAction, so resources and the fragment manager
     * are read when that action runs, not at call time. The title and the positive button both use
     * the unlink string. The message resource gets the brand name as its format argument, and the
     * tag identifies which provider is being unlinked.
     */
    private fun showConfirmationDialog(activity: BaseDrawerActivity, @StringRes stringRes: Int, tag: String) {
        activity.addPendingAction {
            val res = activity.resources
            val title = res.getString(R.string.SOCIAL_CONNECTIONS_UNLINK)
            val message = res.getString(stringRes, res.getString(R.string.BRAND_NAME))
            val positiveButtonText = res.getString(R.string.SOCIAL_CONNECTIONS_UNLINK)
            ConfirmationDialog.newInstance(title, message, positiveButtonText).show(activity.supportFragmentManager, tag)
        }
    }

    override fun showBookingLoginDialog(intent: Intent) {
        val activity = activityWeakRef.getOrCrash()
        // The request code is read from an integer resource through the application context.
        // Result handling must compare against the same resource to recognise this result.
        activity.startActivityForResult(intent, activity.applicationContext.resources.getInteger(R.integer.REQUEST_CODE_PICK_BOOKING_LOGIN))
    }

    override fun showErrorDialog(message: String) {
        val activity = activityWeakRef.getOrCrash()
        ExpectedErrorDialog.ExpectedErrorDialogBuilder(activity)
            .setMessage(message)
            .showWithPendingAction()
    }

    override fun showErrorFromThrowable(throwable: Throwable) {
        // Every throwable is reported before a dialog is chosen, including the expected link
        // errors.
        KayakLogger.crashlytics(throwable)
        val activity = activityWeakRef.getOrCrash()
        // SocialModelException comes from status 1 and SocialLinkException from status -1 in
        // SocialAccountManager. Both show an expected-error dialog with the brand name inserted.
        when (throwable) {
            is SocialModelException -> {
                val message = activity.getString(R.string.SOCIAL_CONNECTIONS_ACCOUNT_ALREADY_LINKED_ERROR, activity.getString(R.string.BRAND_NAME))
                showErrorDialog(message)
            }

            is SocialLinkException -> {
                val message = activity.getString(R.string.SOCIAL_CONNECTIONS_VERIFY_ACCOUNT_ERROR, activity.getString(R.string.BRAND_NAME))
                showErrorDialog(message)
            }

            else -> {
                // For any other throwable, an offline device gets the no-internet dialog and
                // otherwise the generic unexpected-error dialog is shown.
                if (NetworkUtils.deviceIsOffline(activity)) {
                    showNoInternetDialog()
                } else {
                    showUnexpectedErrorDialog()
                }
            }
        }
    }

    override fun showFacebookLoginDialog() {
        val activity = activityWeakRef.getOrCrash()
        // Starts the login with the permission list defined in FacebookLoginViewModel.
        LoginManager.getInstance().logIn(activity, FacebookLoginViewModel.FACEBOOK_LOGIN_PERMISSIONS)
    }

    override fun showFacebookLoginWithoutEmailDialog() {
        FacebookLoginWithoutEmailDialog.showWith(activityWeakRef.getOrCrash().supportFragmentManager)
    }

    override fun showGoogleLoginDialog(intent: Intent) {
        val activity = activityWeakRef.getOrCrash()
        activity.startActivityForResult(intent, activity.applicationContext.resources.getInteger(R.integer.REQUEST_CODE_PICK_GOOGLE_ACCOUNT))
    }

    override fun showNaverLoginDialog(intent: Intent) {
        val activity = activityWeakRef.getOrCrash()
        activity.startActivityForResult(intent, activity.applicationContext.resources.getInteger(R.integer.REQUEST_CODE_PICK_NAVER_LOGIN))
    }

    override fun showNoInternetDialog() {
        activityWeakRef.getOrCrash().showNoInternetDialog()
    }

    override fun showRequestGoogleTokenDialog(intent: Intent) {
        val activity = activityWeakRef.getOrCrash()
        activity.startActivityForResult(intent, activity.applicationContext.resources.getInteger(R.integer.REQUEST_CODE_TOKEN_AUTH))
    }

    override fun showUnexpectedErrorDialog() {
        val activity = activityWeakRef.getOrCrash()
        // Closing this dialog also finishes the activity, so the user leaves the screen after an
        // unexpected failure.
        UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(activity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    override fun showUnlinkBookingConfirmationDialog() {
        showConfirmationDialog(activityWeakRef.getOrCrash(),
            R.string.SOCIAL_CONNECTIONS_UNLINK_BOOKING_CONFIRMATION_DIALOG_MESSAGE,
            TAG_UNLINK_BOOKING_CONFIRMATION_DIALOG)
    }

    override fun showUnlinkFacebookConfirmationDialog() {
        showConfirmationDialog(activityWeakRef.getOrCrash(),
            R.string.SOCIAL_CONNECTIONS_UNLINK_FACEBOOK_CONFIRMATION_DIALOG_MESSAGE,
            TAG_UNLINK_FACEBOOK_CONFIRMATION_DIALOG)
    }

    override fun showUnlinkGoogleConfirmationDialog() {
        showConfirmationDialog(activityWeakRef.getOrCrash(),
            R.string.SOCIAL_CONNECTIONS_UNLINK_GOOGLE_CONFIRMATION_DIALOG_MESSAGE,
            TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG)
    }

    override fun showUnlinkNaverConfirmationDialog() {
        showConfirmationDialog(activityWeakRef.getOrCrash(),
            R.string.SOCIAL_CONNECTIONS_UNLINK_NAVER_CONFIRMATION_DIALOG_MESSAGE,
            TAG_UNLINK_NAVER_CONFIRMATION_DIALOG)
    }

    companion object {

        /**
         * One fragment tag per provider, used when showing the four unlink confirmation dialogs.
         */
        private const val TAG_UNLINK_BOOKING_CONFIRMATION_DIALOG = "TAG_UNLINK_BOOKING_CONFIRMATION_DIALOG"
        private const val TAG_UNLINK_FACEBOOK_CONFIRMATION_DIALOG = "TAG_UNLINK_FACEBOOK_CONFIRMATION_DIALOG"
        private const val TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG = "TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG"
        private const val TAG_UNLINK_NAVER_CONFIRMATION_DIALOG = "TAG_UNLINK_NAVER_CONFIRMATION_DIALOG"
    }
}
