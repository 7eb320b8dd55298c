/*
 * Builds a two-button confirmation dialog whose title, message and positive-button label go into
 * the fragment arguments in newInstance and are read back in onCreateDialog. OK reports through
 * the shared OK listener and Cancel through the shared cancel listener.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;

public class ConfirmationDialog extends TripsDialogFragment {
    public static final String TAG = "TripsConfirmationDialog";

    public static ConfirmationDialog newInstance(String title, String message, String action) {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString(ARG_ACTION, action);
        confirmationDialog.setArguments(bundle);
        confirmationDialog.setShowsDialog(true);
        return confirmationDialog;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        this.title = getArguments().getString("title");
        this.message = getArguments().getString("message");
        this.action = getArguments().getString(ARG_ACTION);
        // getTag() is used rather than TAG, so a caller that shows this dialog under its own tag
        // gets that tag back in onDialogOK or onDialogCancel.
        return new AlertDialog.Builder(getActivity()).setTitle(this.title).setMessage(this.message).setPositiveButton(this.action, new OkButtonListener(getTag())).setNegativeButton(R.string.CANCEL, new CancelButtonListener(getTag())).create();
    }
}
