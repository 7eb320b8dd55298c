/*
 * Shows a non-cancelable information alert whose title and message come from the arguments set in
 * newInstance.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;

public class InfoDialog extends TripsDialogFragment {
    public static final String TAG = "TripsInfoDialog";

    public static InfoDialog newInstance(String title, String message) {
        InfoDialog infoDialog = new InfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        infoDialog.setArguments(bundle);
        infoDialog.setShowsDialog(true);
        infoDialog.setCancelable(false);
        return infoDialog;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        this.title = getArguments().getString("title");
        this.message = getArguments().getString("message");
        // OK sits in the negative-button slot but still reports through the OK listener with TAG
        // and then queues a dismiss.
        Dialog create = new AlertDialog.Builder(getActivity()).setTitle(this.title).setMessage(this.message).setNegativeButton(R.string.OK, new OkButtonListener(TAG)).create();
        // Together with setCancelable(false), this leaves the OK button as the only way to close
        // the dialog.
        create.setCanceledOnTouchOutside(false);
        return create;
    }
}
