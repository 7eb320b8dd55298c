/*
 * Offers to connect the given email with Google. withEmail stores the email in the arguments.
 * onCreateDialog takes it from the saved state when the dialog is recreated and from the arguments
 * otherwise, and onSaveInstanceState writes it back under the same key. The connect button hands
 * off to the host LoginSignupActivity's social login delegate, and both buttons then dismiss the
 * dialog.
 */
package com.pelratra.android.login.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.login.LoginSignupActivity;

/**
 * A dialog that offers users to connect with Google for the given email.
 */
public class ConnectWithGoogleDialog extends DialogFragment {

    private static final String ARG_EMAIL = "ConnectWithGoogleDialog.ARG_EMAIL";

    public static final String TAG = ConnectWithGoogleDialog.class.getSimpleName();

    private String email;

    public static ConnectWithGoogleDialog withEmail(String email) {
        final Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);

        ConnectWithGoogleDialog dialog = new ConnectWithGoogleDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A saved state takes precedence over the arguments, so the email saved by
        // onSaveInstanceState is used after recreation.
        if (savedInstanceState != null) {
            email = savedInstanceState.getString(ARG_EMAIL);
        } else {
            email = getArguments().getString(ARG_EMAIL);
        }

        BaseAlertDialog.TitleFormattingDialogBuilder builder = new BaseAlertDialog.TitleFormattingDialogBuilder(getActivity());
        builder.setTitle(R.string.CONNECT_WITH_GOOGLE_DIALOG_TITLE);
        // The message resource is formatted with the email and then parsed as HTML, so markup in
        // the resource is rendered.
        builder.setMessage(StringUtils.fromHtml(getString(R.string.CONNECT_WITH_GOOGLE_DIALOG_MESSAGE, email)));
        return builder.setPositiveButton(R.string.CONNECT_WITH_GOOGLE_BUTTON, (dialog, which) -> {
            ((LoginSignupActivity) getActivity()).getSocialLoginDelegate().connectWithGoogle();
            // dismissAllowingStateLoss does not throw when the activity's state has already been
            // saved, as plain dismiss would.
            dismissAllowingStateLoss();
        })
                .setNeutralButton(R.string.CANCEL, (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_EMAIL, email);
    }
}
