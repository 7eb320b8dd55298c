/*
 * Shows a success alert after email sync setup or a connection refresh. showWith reports the
 * matching tracking event before it creates and shows the dialog, so every call is tracked and the
 * caller must pass a non-null tracker. The body text depends on a feature flag read from the
 * Koin-provided config. The OK listener is taken from the attaching context only if it implements
 * PositiveButtonListener and is dropped on detach, so OK does nothing for a host without the
 * interface.
 */
package com.pelratra.android.trips.emailsync;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.trips.models.preferences.MailPlatform;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import org.koin.java.KoinJavaComponent;

/**
 * Alerts the user that an email has been successfully synced or an email connection has been successfully refreshed.
 */
public class EmailSyncSuccessDialog extends DialogFragment {

    private static final String TAG = "TripsEmailSyncSetupSuccessfulDialog.TAG";

    /**
     * Set in onAttach and cleared in onDetach; it is null-checked on click so that hosts without
     * the interface still work.
     */
    private PositiveButtonListener positiveListener;


    interface PositiveButtonListener {
        void onPositiveButtonClicked();
    }

    /**
     * Shows the dialog with the given fragment manager.
     * @param fragmentManager fragment manager to show dialog with.
     */
    public static void showWith(FragmentManager fragmentManager, EmailSyncTracking emailSyncTracking, MailPlatform emailSyncPlatform, boolean isRefresh) {
        // A refresh is always tracked as a Gmail refresh, and the platform argument is ignored in
        // that case.
        if (isRefresh) {
            trackEmailConnectionRefreshed(emailSyncTracking);
        } else {
            trackEmailSynced(emailSyncTracking, emailSyncPlatform);
        }

        EmailSyncSuccessDialog errorDialog = new EmailSyncSuccessDialog();
        errorDialog.show(fragmentManager, TAG);
    }

    private static void trackEmailConnectionRefreshed(EmailSyncTracking emailSyncTracking) {
        emailSyncTracking.onGmailRefreshedSuccessfully();
    }

    private static void trackEmailSynced(EmailSyncTracking emailSyncTracking, MailPlatform emailSyncPlatform) {
        // Only GOOGLE counts as Gmail; any other value, including null, is tracked as Outlook.
        if (emailSyncPlatform == MailPlatform.GOOGLE) {
            emailSyncTracking.onSyncedGmailSuccessfully();
        } else {
            emailSyncTracking.onSyncedOutlookSuccessfully();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PositiveButtonListener) {
            positiveListener = (PositiveButtonListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle(R.string.TRIPS_EMAIL_SYNC_SUCCESSFUL_DIALOG_TITLE);
        // The config is resolved each time the dialog is created rather than held in a field.
        final ExtendedAppConfig extendedAppConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        builder.setMessage(extendedAppConfig.Feature_Stay_Renaming() ? R.string.TRIPS_EMAIL_SYNC_SUCCESSFUL_DIALOG_BODY_NEW
            : R.string.TRIPS_EMAIL_SYNC_SUCCESSFUL_DIALOG_BODY);

        builder.setPositiveButton(R.string.OK, (dialog, which) -> {
            if (positiveListener != null) {
                positiveListener.onPositiveButtonClicked();
            }
        });

        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops the dialog from calling back into an activity after the
        // fragment has left it.
        this.positiveListener = null;
    }

}
