/*
 * Dialog that asks for an email address and hands it to the host activity's addSender. showWith
 * looks the fragment up by tag first, so repeated calls show at most one instance. onCreateDialog
 * gives both buttons null listeners, and onStart then replaces the positive button's click
 * handler, so empty input shows an error on the field and leaves the dialog open instead of
 * dismissing it.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.core.util.TextViewUtils;

public class AddEmailDialogFragment extends DialogFragment {

    private static final String TAG = "TripsBookingReceiptSenderAddEmailDialog.TAG";

    private TextInputLayout emailInputLayout;

    private static AddEmailDialogFragment findWith(FragmentManager fm) {
        return (AddEmailDialogFragment) fm.findFragmentByTag(TAG);
    }

    public static void showWith(FragmentManager fm) {
        // findWith returns null when no fragment with TAG is registered, which is the only case
        // that creates and shows a new dialog.
        if (findWith(fm) == null) {
            new AddEmailDialogFragment().show(fm, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.trips_booking_receipt_sender_add_email_dialog, null);
        emailInputLayout = (TextInputLayout) inflate.findViewById(R.id.emailInputLayout);

        return new BaseAlertDialog.TitleFormattingDialogBuilder(getContext())
                .setView(inflate)
                .setTitle(R.string.TRIPS_BOOKING_RECEIPT_SENDER_ADD_EMAIL)
                .setPositiveButton(R.string.OK, null)
                .setNegativeButton(R.string.CANCEL, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replace the default positive click so the dialog stays open on empty input
        if (getDialog() != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            // The buttons exist only once the dialog has been shown, which super.onStart does, so
            // the handler cannot be set in onCreateDialog.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onPositiveClick);
        }
    }

    private View.OnClickListener onPositiveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String enteredEmail = TextViewUtils.getText(emailInputLayout);
            // Null or zero-length text only sets the error; any other text, including whitespace,
            // goes to the host, which must be TripsBookingReceiptSendersActivity, and then the
            // dialog closes.
            if (TextUtils.isEmpty(enteredEmail)) {
                emailInputLayout.setError(getString(R.string.TRIPS_INPUT_EMAIL_EMPTY));
            } else {
                ((TripsBookingReceiptSendersActivity) getActivity()).addSender(enteredEmail);
                AddEmailDialogFragment.this.dismiss();
            }
        }
    };

}
