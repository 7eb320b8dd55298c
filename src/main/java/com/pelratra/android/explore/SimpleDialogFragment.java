/*
 * Shows an alert dialog with an optional title, a message, a retry button and a cancel button.
 * Retry records a tracking event and asks the hosting ExploreMapActivity to download new results.
 * Title and message travel in the fragment arguments, which the framework keeps when it recreates
 * the fragment, so onCreateDialog reads them from there.
 */
package com.pelratra.android.explore;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

/**
 * Displays a simple dialog with a message and a retry option.
 */
public class SimpleDialogFragment extends DialogFragment {

    public static final String TAG = "SimpleDialog.TAG";
    public static final String KEY_MESSAGE_TITLE = "SimpleDialog.KEY_MESSAGE_TITLE";
    public static final String KEY_MESSAGE_BODY = "SimpleDialog.KEY_MESSAGE_BODY";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; values
     * go through setArguments instead.
     */
    public SimpleDialogFragment() {
    }

    private void downloadResults() {
        ExploreTracking.onRetryButtonClicked();

        // The host must be an ExploreMapActivity. The null check covers a fragment that is no
        // longer attached to an activity.
        ExploreMapActivity activity = (ExploreMapActivity) getActivity();
        if(activity != null) {
            activity.downloadNewResults();
        }
    }

    /**
     * Shows a simple dialog with the given message.
     */
    public static void showDialog(FragmentManager fm, String title, String msg) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE_TITLE, title);
        args.putString(KEY_MESSAGE_BODY, msg);

        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(KEY_MESSAGE_TITLE);
        String message = getArguments().getString(KEY_MESSAGE_BODY);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The two-argument showDialog passes a null title, which leaves the dialog without one.
        if(title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(R.string.DIALOG_RETRY_BUTTON, (dialog, which) -> downloadResults())
                .setNegativeButton(R.string.CANCEL, null);

        return builder.create();
    }

    /**
     * Shows a simple dialog with the given message and a simple retry option.
     */
    public static void showDialog(FragmentManager fm, String msg) {
        showDialog(fm, null, msg);
    }
}
