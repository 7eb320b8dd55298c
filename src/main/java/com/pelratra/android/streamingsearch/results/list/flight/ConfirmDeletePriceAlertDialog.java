/*
 * Asks the user to confirm removing one price alert and reports the answer to the hosting
 * activity. showForAlert puts the alert id into the fragment arguments and shows the dialog under
 * a fixed tag, and onCreateDialog reads that id back to wire the buttons. Confirming passes the id
 * to the activity's listener, while the Cancel button and a cancel without a button both report a
 * cancellation.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.PriceAlertMessage;

public class ConfirmDeletePriceAlertDialog extends DialogFragment {

    public interface DeletePriceAlertListener {

        void onDeletePriceAlertConfirmed(String alertId);

        void onDeletePriceAlertCanceled();

    }

    private static final String ARG_ALERT_ID = "ConfirmDeletePriceAlertDialog.ARG_ALERT_ID";

    private static final String TAG = "ConfirmDeletePriceAlertDialog.TAG";

    private DeletePriceAlertListener getCallback() {
        // Casts the host activity on every call, so the activity must implement
        // DeletePriceAlertListener or a ClassCastException is thrown when a button or cancel
        // fires.
        return (DeletePriceAlertListener) getActivity();
    }

    public static void showForAlert(FragmentManager fragmentManager, String alertId) {
        Bundle args = new Bundle();
        // The id travels in the arguments Bundle rather than a field, so it is still there when
        // the framework recreates the fragment.
        args.putString(ARG_ALERT_ID, alertId);
        ConfirmDeletePriceAlertDialog dialog = new ConfirmDeletePriceAlertDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Handles cancelling without a button, such as a back press; the Cancel button reports
        // through its own handler in onCreateDialog.
        getCallback().onDeletePriceAlertCanceled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once here and captured by the confirm button's lambda.
        final String argAlertId = getArguments().getString(ARG_ALERT_ID);
        return new AlertDialog.Builder(getActivity())
                .setMessage(PriceAlertMessage.REMOVE_CONFIRMATION_DIALOG.getMessage())
                .setNegativeButton(R.string.CANCEL,
                        (dialog, which) -> getCallback().onDeletePriceAlertCanceled())
                .setPositiveButton(R.string.WATCHLIST_REMOVE_BUTTON,
                        (dialog, which) -> getCallback().onDeletePriceAlertConfirmed(argAlertId))
                .create();
    }

}
