/*
 * Shows a single-button error alert, built either directly through newInstance or queued through
 * ErrorDialogBuilder on a BaseDrawerActivity. Both paths put title and message in the arguments
 * bundle, which onCreateDialog reads back, and the OK button reports through the shared OK
 * listener under TAG.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;

public class ErrorDialog extends TripsDialogFragment {
    public static final String TAG = "TripsErrorDialogFragment";

    /**
     * Collects title and message, both starting as empty strings, and holds one ErrorDialog
     * created up front for the given activity.
     */
    public static class ErrorDialogBuilder {
        private final BaseDrawerActivity activity;
        private final ErrorDialog dialog;
        private String message = "";
        private String title = "";

        public ErrorDialogBuilder(BaseDrawerActivity baseDrawerActivity) {
            this.activity = baseDrawerActivity;
            this.dialog = new ErrorDialog();
        }

        public ErrorDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ErrorDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Does nothing when a fragment tagged TAG is already in the activity's fragment manager,
         * so an error raised while one is present is dropped. Otherwise the show call is handed to
         * addPendingAction instead of running at once. Unlike newInstance, this path does not make
         * the dialog non-cancelable.
         */
        public void showWithPendingAction() {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            if (ErrorDialog.findWith(supportFragmentManager) == null) {
                Bundle bundle = new Bundle();
                bundle.putString("title", this.title);
                bundle.putString("message", this.message);
                this.dialog.setArguments(bundle);
                this.activity.addPendingAction(() -> this.dialog.show(supportFragmentManager, ErrorDialog.TAG));
            }
        }
    }

    private static ErrorDialog findWith(FragmentManager fragmentManager) {
        return (ErrorDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static ErrorDialog newInstance(String title, String message) {
        ErrorDialog errorDialog = new ErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        errorDialog.setArguments(bundle);
        errorDialog.setShowsDialog(true);
        // Back presses and outside touches then do not close it, so the user has to press OK.
        errorDialog.setCancelable(false);
        return errorDialog;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        this.title = getArguments().getString("title");
        this.message = getArguments().getString("message");
        // The OK listener gets TAG, not getTag(), so onDialogOK always reports TAG for this class.
        return builder.setTitle(this.title).setMessage(this.message).setPositiveButton(R.string.OK, new OkButtonListener(TAG)).create();
    }
}
