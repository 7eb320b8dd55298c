/*
 * DialogFragment that shows a single validation message with an OK button. The message is either a
 * string resource id or literal text, passed through the arguments bundle so it survives
 * recreation. The static showWith methods add at most one instance, found by TAG.
 */
package com.pelratra.android.streamingsearch.params;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

/**
 * Dialog displayed to alert a user that the currently entered search parameters are invalid.
 */
public class InvalidSearchDialog extends DialogFragment {

    public static final String TAG = "InvalidSearchDialog.TAG";
    private static final String ARG_MESSAGE_ID = "InvalidSearchDialog.ARG_MESSAGE_ID";
    private static final String ARG_MESSAGE = "InvalidSearchDialog.ARG_MESSAGE";

    public static InvalidSearchDialog findWith(FragmentManager fragmentManager) {
        return (InvalidSearchDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Does nothing while a fragment with TAG is already attached, so repeated calls show one
     * dialog.
     */
    public static void showWith(FragmentManager fragmentManager, int messageId) {
        if (findWith(fragmentManager) == null) {
            Bundle args = new Bundle();
            args.putInt(ARG_MESSAGE_ID, messageId);
            InvalidSearchDialog dialog = new InvalidSearchDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    public static void showWith(FragmentManager fragmentManager, CharSequence message) {
        if (findWith(fragmentManager) == null) {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_MESSAGE, message);
            InvalidSearchDialog dialog = new InvalidSearchDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    /**
     * A resource id wins over text when both keys exist, and having neither throws. The OK button
     * has a null listener, so it only dismisses the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (getArguments().containsKey(ARG_MESSAGE_ID)) {
            builder.setMessage(getArguments().getInt(ARG_MESSAGE_ID));
        } else {
            if (getArguments().containsKey(ARG_MESSAGE)) {
                builder.setMessage(getArguments().getCharSequence(ARG_MESSAGE));
            } else {
                throw new IllegalStateException("ARG_MESSAGE_ID or ARG_MESSAGE must be present");
            }
        }
        builder.setPositiveButton(R.string.OK, null);
        return builder.create();
    }
}
