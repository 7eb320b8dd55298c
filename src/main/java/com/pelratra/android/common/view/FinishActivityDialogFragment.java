/*
 * Shows a non-cancelable alert whose message is a string resource id passed in arguments; its
 * close button finishes the hosting activity.
 */
package com.pelratra.android.common.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

/**
 * Dialog that shows a message corresponding to an R.string and finishes the activity it belongs to when the close button is pressed.
 */
public class FinishActivityDialogFragment extends DialogFragment {

    private static final String TAG = "FinishActivityDialogFragment.TAG";
    private static final String KEY_ERROR_STRING_ID = "FinishActivityDialogFragment.KEY_ERROR_STRING_ID";

    /**
     * Stores the id in arguments so the dialog survives recreation.
     */
    public static void showDialog(FragmentManager fragmentManager, int errorStringId) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_ERROR_STRING_ID, errorStringId);
        FinishActivityDialogFragment dialog = new FinishActivityDialogFragment();
        dialog.setArguments(arguments);
        // Not cancelable, so the close button is the way out and always finishes the activity.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is captured here for the button callback.
        final FragmentActivity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setMessage(getArguments().getInt(KEY_ERROR_STRING_ID))
                .setPositiveButton(R.string.CLOSE, (dialogInterface, i) -> activity.finish())
                .create();
    }
}
