/*
 * Shows a non-cancelable alert with an error message, and closes the hosting activity when the
 * user confirms. The static showDialog call puts the message into the fragment's arguments, and
 * onCreateDialog reads it back from there.
 */
package com.pelratra.android.flighttracker.detail;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

public class FlightTrackerErrorDialog extends DialogFragment {

    public static final String TAG = "FlightTrackerFlightDetailErrorDialog.TAG";
    public static final String KEY_MESSAGE_BODY = "FlightTrackerFlightDetailErrorDialog.KEY_MESSAGE_BODY";

    /**
     * The message travels in the arguments bundle, so it is still there when the fragment is
     * recreated, for example after rotation.
     */
    public static void showDialog(FragmentManager fragmentManager, String errorMessage) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE_BODY, errorMessage);
        FlightTrackerErrorDialog dialog = new FlightTrackerErrorDialog();
        dialog.setArguments(args);
        // Back and outside taps do nothing, so OK is the only way out of the dialog.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String errorMessage = getArguments().getString(KEY_MESSAGE_BODY);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(errorMessage);
        // OK finishes the whole hosting activity, not just the dialog.
        builder.setPositiveButton(R.string.OK, (dialog, which) -> getActivity().finish());
        return builder.create();
    }
}
