/*
 * Asks the user to confirm removing the trip share for one email address. The address is passed
 * through fragment arguments, so it is available again when the dialog is recreated. Each of the
 * two action buttons calls the hosting activity's deleteNewTripShare with a different
 * unShareExisting flag, and the neutral Cancel button only closes the dialog.
 */
package com.pelratra.android.account.trips.tripshares;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;

public class DeleteEmailDialog extends DialogFragment {

    private static final String TAG = "TripsNewTripShareDeleteEmailDialog.TAG";

    private static final String KEY_EMAIL = "TripsNewTripShareDeleteEmailDialog.KEY_EMAIL";

    /**
     * Casts the host, so the dialog must be shown from TripsNewTripSharesActivity.
     */
    private void deleteEmail(String emailAddress, boolean unShareExisting) {
        TripsNewTripSharesActivity tripsNewTripSharesActivity = (TripsNewTripSharesActivity) getActivity();
        tripsNewTripSharesActivity.deleteNewTripShare(emailAddress, unShareExisting);
    }

    private static DeleteEmailDialog findWith(FragmentManager fragmentManager) {
        return (DeleteEmailDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Does nothing if a dialog with this tag already exists. The address travels in the arguments
     * Bundle under KEY_EMAIL.
     */
    public static void showWith(FragmentManager fragmentManager, String emailAddress) {
        if (findWith(fragmentManager) == null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_EMAIL, emailAddress);
            DeleteEmailDialog deleteEmailDialog = new DeleteEmailDialog();
            deleteEmailDialog.setArguments(bundle);
            deleteEmailDialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String emailAddress = getArguments().getString(KEY_EMAIL);

        AlertDialog.Builder builder = new BaseAlertDialog.TitleFormattingDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.TRIPS_REMOVE_TRIP_SHARE_DIALOG_TITLE, emailAddress));
        builder.setMessage(getString(R.string.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BODY, emailAddress));
        // Positive passes unShareExisting false and negative passes true. Both delete the share,
        // and the builder's buttons close the dialog after the callback runs.
        builder.setPositiveButton(R.string.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BUTTON_YES, (dialog, which)
                -> deleteEmail(emailAddress, false));
        builder.setNegativeButton(R.string.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BUTTON_NO, (dialog, which)
                -> deleteEmail(emailAddress, true));
        builder.setNeutralButton(R.string.CANCEL, null);

        return builder.create();
    }
}
