package com.pelratra.android.streamingsearch.results.details.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;

public class UnsaveResultDialogFragment extends DialogFragment {

    public static final String TAG = "UnsaveResultDialogFragment.TAG";
    private static final String KEY_MESSAGE_ID = "UnsaveResultDialogFragment.KEY_MESSAGE_ID";

    private SaveForLaterResultDetailsActivity getSflActivity() {
        return ContextUtils.castContextTo(getActivity(), SaveForLaterResultDetailsActivity.class);
    }

    /**
     * Creates the dialog with the message id stored in its arguments. onCreateDialog reads the id
     * back, so an instance built without arguments fails there.
     */
    public static UnsaveResultDialogFragment newInstance(@StringRes int message) {
        final Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE_ID, message);

        UnsaveResultDialogFragment fragment = new UnsaveResultDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs for the negative button, because dialog.cancel() triggers onCancel. It also runs
        // for any other cancellation, such as the back key, so the activity always learns that the
        // delete was not confirmed.
        getSflActivity().onDeleteCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A direct cast, so the host must be a SaveForLaterResultDetailsActivity or this throws
        // ClassCastException. The button lambda captures the activity.
        final SaveForLaterResultDetailsActivity activity = (SaveForLaterResultDetailsActivity) getContext();
        @StringRes int message = getArguments().getInt(KEY_MESSAGE_ID);

        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.WATCHLIST_REMOVE_BUTTON, (dialog, which) -> {
                    activity.confirmDeleteAndUnsave();
                })
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                    // Calls cancel rather than dismiss, so the cancellation goes through onCancel
                    // and the activity is told.
                    dialog.cancel();
                })
                .create();
    }
}
