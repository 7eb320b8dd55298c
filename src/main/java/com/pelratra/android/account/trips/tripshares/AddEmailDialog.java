/*
 * Shows a dialog that collects an email address and an editor checkbox, then hands them to the
 * hosting TripsNewTripSharesActivity to add a trip share. showWith creates at most one instance
 * per fragment manager, found by tag. onCreateDialog builds the view and buttons, and onStart then
 * replaces the OK button's click handling so that empty input shows an error instead of closing
 * the dialog.
 */
package com.pelratra.android.account.trips.tripshares;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.core.util.TextViewUtils;

public class AddEmailDialog extends DialogFragment {

    private static final String TAG = "TripsNewTripShareAddEmailDialog.TAG";

    private TextInputLayout emailInputLayout;
    private CheckBox canEdit;
    /**
     * Runs only once onStart attaches it to the OK button, so the dialog stays open on empty
     * input. A non-empty address goes to the activity, and only then is the dialog dismissed. The
     * cast means the dialog must be shown from TripsNewTripSharesActivity.
     */
    private View.OnClickListener onPositiveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String emailAddress = TextViewUtils.getText(emailInputLayout);
            if (TextUtils.isEmpty(emailAddress)) {
                emailInputLayout.setError(getString(R.string.TRIPS_INPUT_EMAIL_EMPTY));
            } else {
                TripsNewTripSharesActivity tripsNewTripSharesActivity = (TripsNewTripSharesActivity) getActivity();
                tripsNewTripSharesActivity.addNewTripShare(emailAddress, canEdit.isChecked());
                dismiss();
            }
        }
    };

    private static AddEmailDialog findWith(FragmentManager fragmentManager) {
        return (AddEmailDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Skips showing when a dialog with this tag already exists, so repeated taps do not stack
     * dialogs.
     */
    public static void showWith(FragmentManager fragmentManager) {
        if (findWith(fragmentManager) == null) {
            AddEmailDialog addEmailDialog = new AddEmailDialog();
            addEmailDialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.trips_new_trip_share_add_email_dialog, null);

        emailInputLayout = (TextInputLayout) view.findViewById(R.id.emailInputLayout);
        canEdit = (CheckBox) view.findViewById(R.id.canEdit);

        // A null positive listener still gives an OK button; onStart replaces its handling.
        return new BaseAlertDialog.TitleFormattingDialogBuilder(getContext()).setView(view)
                .setTitle(R.string.TRIPS_BOOKING_RECEIPT_SENDER_ADD_EMAIL)
                .setPositiveButton(R.string.OK, null)
                .setNegativeButton(R.string.CANCEL, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getButton only returns the button after the dialog is shown, which is why the listener
        // is set here rather than in onCreateDialog.
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(onPositiveClick);
        }
    }
}
