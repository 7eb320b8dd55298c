/*
 * Shows a message dialog with one OK button and an optional title in one of two ways. The static
 * showDialog methods show it at once, while SimpleDialogBuilder queues the show as a pending
 * action on a BaseDrawerActivity. Both paths store title and body under the same argument keys.
 * onCreateDialog feeds them to a TitleFormattingDialogBuilder, so the title gets that builder's
 * formatting. The builder path skips queuing when a fragment with this tag is already in the
 * fragment manager.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;

public class SimpleDialogFragment extends DialogFragment {
    public static final String TAG = "SimpleDialog.TAG";

    public static final String KEY_MESSAGE_TITLE = "SimpleDialog.KEY_MESSAGE_TITLE";
    public static final String KEY_MESSAGE_BODY = "SimpleDialog.KEY_MESSAGE_BODY";


    /**
     * Returns null when no fragment is attached under the tag.
     */
    private static SimpleDialogFragment findWith(FragmentManager fragmentManager) {
        return (SimpleDialogFragment) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showDialog(FragmentManager fragmentManager, String message) {
        // A null title makes onCreateDialog set no title, so the dialog shows only the body.
        showDialog(fragmentManager, null, message);
    }

    public static void showDialog(FragmentManager fragmentManager, String title, String message) {
        final Bundle args = new Bundle();
        args.putString(SimpleDialogFragment.KEY_MESSAGE_TITLE, title);
        args.putString(SimpleDialogFragment.KEY_MESSAGE_BODY, message);

        final SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This local holds the title value; when it is null no title is set.
        final String message = getArguments().getString(KEY_MESSAGE_TITLE);
        final String messageBody = getArguments().getString(KEY_MESSAGE_BODY);

        final BaseAlertDialog.TitleFormattingDialogBuilder builder = new BaseAlertDialog.TitleFormattingDialogBuilder(this.getActivity());
        if (message != null) {
            builder.setTitle(message);
        }
        builder.setMessage(messageBody);
        // A null listener still closes the dialog when OK is pressed, as AlertDialog buttons
        // dismiss by default.
        builder.setPositiveButton(R.string.OK, null);

        return builder.create();
    }

    /**
     * Collects title and message before showing; the fragment is created in the constructor and
     * reused by the pending action.
     */
    public static class SimpleDialogBuilder {
        private final BaseDrawerActivity activity;
        private final SimpleDialogFragment dialog;
        private String message;
        private String title;


        public SimpleDialogBuilder(BaseDrawerActivity activity) {
            this.activity = activity;
            this.dialog = new SimpleDialogFragment();
        }

        public SimpleDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public void showWithPendingAction() {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The check for an already attached dialog is made now, when the show is queued.
            if (SimpleDialogFragment.findWith(fragmentManager) == null) {
                final Bundle args = new Bundle();
                args.putString(KEY_MESSAGE_TITLE, title);
                args.putString(KEY_MESSAGE_BODY, message);

                dialog.setArguments(args);
                // The show itself is handed to the activity as a pending action instead of running
                // immediately.
                activity.addPendingAction(() -> dialog.show(fragmentManager, SimpleDialogFragment.TAG));
            }
        }

        public SimpleDialogBuilder title(String title) {
            this.title = title;
            return this;
        }
    }
}
