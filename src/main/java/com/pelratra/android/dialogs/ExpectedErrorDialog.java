/*
 * Shows an expected-error alert whose title and body come only from fragment arguments, so they
 * survive recreation. The arguments are filled either by the static withMessage and
 * withTitleAndBody factories, which the caller then shows itself, or by
 * ExpectedErrorDialogBuilder. The builder collects settings, writes only those that were set, and
 * queues the show as a pending action on the activity. onCreateDialog reads back whichever keys
 * are present. The OK button finishes the activity only when the force-close flag was stored.
 */
package com.pelratra.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;

/**
 * A dialog notifying that an expected error happened. Instances should
 * be created and shown together using {@link ExpectedErrorDialogBuilder}.
 */
public class ExpectedErrorDialog extends DialogFragment {

    /**
     * Key for the flag that makes OK finish the hosting activity; only the builder writes it,
     * never the static factories.
     */
    private static final String ARG_FORCE_CLOSE_ACTIVITY = "UnexpectedErrorDialog.ARG_FORCE_CLOSE_ACTIVITY";
    private static final String ARG_TITLE_MESSAGE_ID = "ExpectedErrorDialog.ARG_TITLE_MESSAGE_ID";
    private static final String ARG_BODY_MESSAGE_ID = "ExpectedErrorDialog.ARG_BODY_MESSAGE_ID";
    private static final String ARG_BODY_MESSAGE_TEXT = "ExpectedErrorDialog.ARG_BODY_MESSAGE_TEXT";

    public static final String TAG = "ExpectedErrorDialog.TAG";

    /**
     * Default constructor for {@link DialogFragment} compatibility.
     *
     * @deprecated Use builders
     */
    @Deprecated
    public ExpectedErrorDialog() {
    }

    /**
     * Retrieve an existing dialog.
     *
     * @param fragmentManager used to search for the dialog.
     * @return the created dialog.
     */
    private static ExpectedErrorDialog findWith(FragmentManager fragmentManager) {
        // Returns null when no fragment is attached under TAG.
        return (ExpectedErrorDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static ExpectedErrorDialog withMessage(int messageId) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_BODY_MESSAGE_ID, messageId);

        ExpectedErrorDialog dialog = new ExpectedErrorDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Pairs a title resource with a literal body string, for messages put together at run time.
     */
    public static ExpectedErrorDialog withMessage(int titleMessageId, String bodyMessage) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_TITLE_MESSAGE_ID, titleMessageId);
        arguments.putString(ARG_BODY_MESSAGE_TEXT, bodyMessage);

        ExpectedErrorDialog dialog = new ExpectedErrorDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    public static ExpectedErrorDialog withTitleAndBody(int titleId, int bodyId) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_TITLE_MESSAGE_ID, titleId);
        arguments.putInt(ARG_BODY_MESSAGE_ID, bodyId);

        ExpectedErrorDialog dialog = new ExpectedErrorDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // The title is optional; without this key the dialog has none.
        if (getArguments().containsKey(ARG_TITLE_MESSAGE_ID)) {
            dialogBuilder.setTitle(getArguments().getInt(ARG_TITLE_MESSAGE_ID));
        }

        if (getArguments().containsKey(ARG_BODY_MESSAGE_ID)) {
            dialogBuilder.setMessage(getArguments().getInt(ARG_BODY_MESSAGE_ID));
        }

        // Checked after the resource body, so when both keys are present the literal text replaces
        // the resource message.
        if (getArguments().containsKey(ARG_BODY_MESSAGE_TEXT)) {
            dialogBuilder.setMessage(getArguments().getString(ARG_BODY_MESSAGE_TEXT));
        }

        dialogBuilder.setPositiveButton(R.string.OK, (dialog, which) -> {
            Bundle arguments = getArguments();
            // getBoolean defaults to false, so dialogs made by the static factories never close
            // the activity.
            if (arguments.getBoolean(ARG_FORCE_CLOSE_ACTIVITY)) {
                getActivity().finish();
            }
        });
        return dialogBuilder.create();
    }

    public static class ExpectedErrorDialogBuilder {

        private final ExpectedErrorDialog dialog;
        private final BaseDrawerActivity activity;

        /**
         * Unset values are marked by -1 for ids and by an empty string for text.
         * showWithPendingAction treats any id of 0 or below, and any empty text, as not set.
         */
        private boolean forceClose = false;
        private int titleMessageId = -1;
        private int bodyMessageId = -1;
        private String bodyMessageText = "";

        public ExpectedErrorDialogBuilder(BaseDrawerActivity activity) {
            this.activity = activity;
            // The fragment is created here but only receives its arguments when
            // showWithPendingAction runs.
            this.dialog = new ExpectedErrorDialog();
        }

        public ExpectedErrorDialogBuilder setFinishActivityOnClose(boolean forceClose) {
            this.forceClose = forceClose;
            return this;
        }

        public ExpectedErrorDialogBuilder setTitle(int titleMessageId) {
            this.titleMessageId = titleMessageId;
            return this;
        }

        public ExpectedErrorDialogBuilder setMessage(int bodyMessageId) {
            this.bodyMessageId = bodyMessageId;
            return this;
        }

        public ExpectedErrorDialogBuilder setMessage(String bodyMessageText) {
            this.bodyMessageText = bodyMessageText;
            return this;
        }

        public void showWithPendingAction() {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // If an ExpectedErrorDialog is already attached under TAG, nothing happens and this
            // builder's settings are dropped.
            ExpectedErrorDialog existingDialog = findWith(fragmentManager);

            if (existingDialog == null) {
                final Bundle arguments = new Bundle();

                if (forceClose) {
                    arguments.putBoolean(ARG_FORCE_CLOSE_ACTIVITY, true);
                    // With force close, back and outside touches no longer dismiss the dialog, so
                    // OK is the only way out, and it finishes the activity.
                    dialog.setCancelable(false);
                }

                if (titleMessageId > 0) {
                    arguments.putInt(ARG_TITLE_MESSAGE_ID, titleMessageId);
                }

                if (bodyMessageId > 0) {
                    arguments.putInt(ARG_BODY_MESSAGE_ID, bodyMessageId);
                }

                if (!TextUtils.isEmpty(bodyMessageText)) {
                    arguments.putString(ARG_BODY_MESSAGE_TEXT, bodyMessageText);
                }

                dialog.setArguments(arguments);
                // The show itself is handed to the activity as a pending action. The fragment
                // manager is taken now, but the show runs whenever the activity executes that
                // action.
                activity.addPendingAction(() -> dialog.show(fragmentManager, TAG));
            }
        }
    }
}
