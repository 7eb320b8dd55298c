/*
 * Asks for an email address and requests a password-reset email for it through the host
 * LoginSignupActivity's email login delegate. onCreateDialog inflates the form, prefills the
 * address from the ARG_EMAIL_ADDRESS argument, and attaches the send handler only after the dialog
 * is shown, so the address can be validated before anything is sent.
 */
package com.pelratra.android.login.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.tracking.TripEventCategory;

public class LoginForgotPasswordDialog extends DialogFragment {

    public static final String ARG_EMAIL_ADDRESS = "LoginForgotPasswordDialog.ARG_EMAIL_ADDRESS";
    public static final String TAG = "LoginForgotPasswordDialog.TAG";
    private EditText email;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.phoenix_login_forgot_password_dialog, null);

        email = dialogView.findViewById(R.id.email);

        // On first creation the field is set from the argument, and a null argument leaves it
        // empty. After recreation it is overwritten only when an argument email exists, otherwise
        // it is not touched here. getArguments() must be non-null in either case.
        if (savedInstanceState == null || getArguments().getString(ARG_EMAIL_ADDRESS) != null) {
            email.setText(getArguments().getString(ARG_EMAIL_ADDRESS));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setNegativeButton(R.string.CANCEL, null);
        // A null listener here, because AlertDialog's own button handling dismisses the dialog on
        // any click.
        builder.setPositiveButton(R.string.PREFERENCES_SCREEN_BUTTON_LABEL_EMAIL_ME, null);
        final AlertDialog dialog = builder.create();

        // The click listener is set once shown so that an invalid email keeps the dialog open
        dialog.setOnShowListener(dialogInterface -> {
            // getButton only returns the button once the dialog has been shown, which is why this
            // runs in the show listener.
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                LoginSignupActivity activity = (LoginSignupActivity) getActivity();

                TripEventCategory.SIGN_IN.trackEvent("tap-sendForgotPasswordEmail-button", activity.getTrackingLabel());
                String username = email.getText().toString();

                // A valid address sends the request and closes the dialog. An invalid one sets an
                // error on the field and leaves the dialog open so the user can correct it.
                if (StringUtils.isValidEmailAddress(username)) {
                    activity.getEmailLoginDelegate().sendForgotPasswordEmail(username);
                    dismiss();
                } else {
                    email.setError(getString(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL));
                }
            });
        });
        return dialog;
    }
}
