/*
 * Shows an alert after email sync setup fails, in one of three kinds: access denied, auth error,
 * or subscription error with an optional custom body. Every public show method goes through
 * showWith, which packs the kind flags, the message and the tracking object into fragment
 * arguments and shows the dialog under one tag. onCreateDialog reads only those arguments, so the
 * dialog can be rebuilt from them if the fragment is recreated. Pressing retry reports a tracking
 * event for the kind when a tracker was given, then calls the host activity, which must implement
 * RetryListener.
 */
package com.pelratra.android.trips.emailsync;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.tracking.EmailSyncTracking;

/**
 * Error dialog that alerts the user that something went wrong while the app attempted to set up email sync.
 */
public class EmailSyncErrorDialog extends DialogFragment {

    /**
     * Tag under which showWith adds the dialog to the fragment manager.
     */
    private static final String TAG = "TripsEmailSyncSetupErrorDialog.TAG";

    /**
     * Argument keys; every value the dialog needs travels in its arguments rather than in fields.
     */
    private static final String KEY_IS_ACCESS_DENIED_ERROR = "TripsEmailSyncSetupErrorDialog.KEY_IS_ACCESS_DENIED_ERROR";
    private static final String KEY_IS_AUTH_ERROR = "TripsEmailSyncSetupErrorDialog.KEY_IS_AUTH_ERROR";
    private static final String KEY_ERROR_MESSAGE = "TripsEmailSyncSetupErrorDialog.KEY_ERROR_MESSAGE";
    private static final String KEY_TRIPS_EMAIL_SYNC_TRACKER = "TripsEmailSyncSetupErrorDialog.KEY_TRIPS_EMAIL_SYNC_TRACKER";


    /**
     * Implement so you receive retry requests.
     */
    public interface RetryListener {
        /**
         * Called by the retry button after any tracking, on the activity the dialog is attached
         * to.
         */
        void onTripsEmailSyncSetupRetry();
    }

    /**
     * Shows an email sync setup error dialog with custom description.
     * @param fragmentManager fragment manager to show dialog with.
     * @param message custom description message.
     */
    public static void showSubscriptionErrorDialog(FragmentManager fragmentManager, String message, EmailSyncTracking emailSyncTracking) {
        // Neither flag is set, so the custom message becomes the body unless StringUtils.isEmpty
        // rejects it, in which case the general body is used; retry is tracked as a subscribe
        // error.
        showWith(fragmentManager, false, false, message, emailSyncTracking);
    }

    /**
     * Shows an access denied error dialog.
     * @param fragmentManager fragment manager to show dialog with.
     */
    public static void showAccessDeniedErrorDialog(FragmentManager fragmentManager, EmailSyncTracking emailSyncTracking) {
        // Both flags are set, but onCreateDialog and the retry handler check access denied first,
        // so the auth flag never takes effect for this dialog.
        showWith(fragmentManager, true, true, null, emailSyncTracking);
    }

    /**
     * Shows an auth error dialog.
     * @param fragmentManager fragment manager to show dialog with.
     */
    public static void showAuthErrorDialog(FragmentManager fragmentManager, EmailSyncTracking emailSyncTracking) {
        // Only the auth flag is set, so the body is the general error text and retry is tracked as
        // an auth error.
        showWith(fragmentManager, false, true, null, emailSyncTracking);
    }

    public static void showSubscriptionErrorDialog(FragmentManager fragmentManager, EmailSyncTracking emailSyncTracking) {
        // Like the message overload but with a null message; retry is tracked as a subscribe
        // error.
        showWith(fragmentManager, false, false, null, emailSyncTracking);
    }

    private static void showWith(FragmentManager fragmentManager, boolean isAccessDeniedError, boolean isAuthError, String errorMessage, EmailSyncTracking emailSyncTracking) {
        EmailSyncErrorDialog errorDialog = new EmailSyncErrorDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_ACCESS_DENIED_ERROR, isAccessDeniedError);
        args.putBoolean(KEY_IS_AUTH_ERROR, isAuthError);
        args.putString(KEY_ERROR_MESSAGE, errorMessage);
        // The tracker is stored in the arguments as a Serializable and may be null, which the
        // retry handler checks.
        args.putSerializable(KEY_TRIPS_EMAIL_SYNC_TRACKER, emailSyncTracking);
        errorDialog.setArguments(args);
        errorDialog.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.TRIPS_EMAIL_SYNC_ERROR_DIALOG_TITLE);

        String customErrorMessage = getArguments().getString(KEY_ERROR_MESSAGE);
        // The tracker read here is captured by the retry lambda, and null means no tracking is
        // reported.
        EmailSyncTracking emailSyncTracking = (EmailSyncTracking) getArguments().getSerializable(KEY_TRIPS_EMAIL_SYNC_TRACKER);

        // Body priority: access denied beats any custom message, then a custom message that
        // StringUtils.isEmpty does not reject, then the general text.
        if (getArguments().getBoolean(KEY_IS_ACCESS_DENIED_ERROR)) {
            builder.setMessage(
                    getString(R.string.TRIPS_EMAIL_SYNC_PERMISSIONS_DENIED_ERROR_DIALOG_BODY, getString(R.string.BRAND_NAME)));
        } else if (!StringUtils.isEmpty(customErrorMessage)) {
            builder.setMessage(customErrorMessage);
        } else {
            builder.setMessage(R.string.TRIPS_EMAIL_SYNC_GENERAL_ERROR_DIALOG_BODY);
        }

        // A null listener means Cancel only dismisses the dialog, with no retry and no tracking.
        builder.setNegativeButton(R.string.CANCEL, null);

        // Retry first reports a tracking event, checking kinds in the same order as the body
        // (access denied, then auth, else subscribe). It then casts the activity to RetryListener,
        // so a host that does not implement it throws ClassCastException.
        builder.setPositiveButton(R.string.TRIPS_EMAIL_SYNC_ERROR_DIALOG_RETRY_BUTTON_TITLE, (dialog, which) -> {
            if (emailSyncTracking != null) {
                if (getArguments().getBoolean(KEY_IS_ACCESS_DENIED_ERROR)) {
                    emailSyncTracking.onAccessDeniedErrorRetryClicked();
                } else if (getArguments().getBoolean(KEY_IS_AUTH_ERROR)) {
                    emailSyncTracking.onAuthErrorRetryClicked();
                } else {
                    emailSyncTracking.onSubscribeErrorRetryClicked();
                }
            }

            ((RetryListener) getActivity()).onTripsEmailSyncSetupRetry();
        });

        return builder.create();
    }

}
