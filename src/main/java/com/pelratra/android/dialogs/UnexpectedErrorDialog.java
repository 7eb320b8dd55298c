package com.pelratra.android.dialogs;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Func0;

/**
 * A dialog notifying that something unexpected has happened. Instances should
 * be created and shown together using {@link UnexpectedErrorDialogBuilder}.
 */
public abstract class UnexpectedErrorDialog extends DialogFragment {

    /**
     * Present only when the builder asked for force close; a missing key reads as false, so the
     * activity stays open.
     */
    private static final String ARG_FORCE_CLOSE_ACTIVITY = "UnexpectedErrorDialog.ARG_FORCE_CLOSE_ACTIVITY";
    protected static final String ARG_TITLE_ID = "UnexpectedErrorDialog.ARG_TITLE_ID";

    private static final String TAG = "UnexpectedErrorDialog.TAG";

    /**
     * Public and mutable so another factory can be substituted; each builder calls it once, in its
     * constructor.
     */
    public static Func0<UnexpectedErrorDialog> dialogFactory = UnexpectedErrorDialogFactory.INSTANCE;

    /**
     * Default constructor for {@link DialogFragment} compatibility.
     */
    protected UnexpectedErrorDialog() {
    }

    /**
     * Retrieve an existing dialog.
     *
     * @param fragmentManager used to search for the dialog.
     * @return the created dialog with the given fragmentManager.
     */
    private static UnexpectedErrorDialog findWith(FragmentManager fragmentManager) {
        return (UnexpectedErrorDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Should be called by subclasses when the close call back returns.
     */
    protected final void handleClose() {
        Bundle args = getArguments();
        // Expects arguments from the builder; an instance shown without them has null arguments
        // here.
        if (args.getBoolean(ARG_FORCE_CLOSE_ACTIVITY)) {
            getActivity().finish();
        }
    }

    /**
     * Default behavior when any unexpected error happens.
     */
    static UnexpectedErrorDialog createDialog() {
        return new UnexpectedErrorDialogFragment();
    }

    public static class UnexpectedErrorDialogBuilder {

        private final UnexpectedErrorDialog dialog;
        private final BaseDrawerActivity activity;

        private boolean forceClose = false;
        private int titleId = 0;

        public UnexpectedErrorDialogBuilder(BaseDrawerActivity activity) {
            this.activity = activity;
            this.dialog = UnexpectedErrorDialog.dialogFactory.call();
        }

        public UnexpectedErrorDialogBuilder setFinishActivityOnClose(boolean forceClose) {
            this.forceClose = forceClose;
            return this;
        }

        public UnexpectedErrorDialogBuilder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public void showWithPendingAction() {
            if (dialog != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Lookup by tag keeps at most one attached instance; a later request is dropped
                // along with its settings.
                UnexpectedErrorDialog existingDialog = findWith(fragmentManager);

                if (existingDialog == null) {
                    final Bundle args = new Bundle();

                    if (forceClose) {
                        args.putBoolean(ARG_FORCE_CLOSE_ACTIVITY, true);
                        // Not cancelable, so the dialog can only be dismissed through its own
                        // close path, which finishes the activity.
                        dialog.setCancelable(false);
                    }

                    // Zero and negative ids mean "no title" and are left out of the arguments.
                    if (titleId > 0) {
                        args.putInt(ARG_TITLE_ID, titleId);
                    }

                    dialog.setArguments(args);
                    // The duplicate check above runs now, not when the pending action runs.
                    activity.addPendingAction(() -> dialog.show(fragmentManager, TAG));
                }
            }
        }
    }
}
