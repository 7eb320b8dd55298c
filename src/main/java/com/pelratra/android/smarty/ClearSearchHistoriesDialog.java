/*
 * Asks the user to confirm clearing search history and, on OK, calls back into the host, which
 * must implement ClearHistoryListener.
 */
package com.pelratra.android.smarty;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;

public class ClearSearchHistoriesDialog extends DialogFragment {

    public static final String TAG = "ClearSearchHistoriesDialog.TAG";

    private ClearHistoryListener callBack;

    public interface ClearHistoryListener {
        void clearUsersSearchHistory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ClearHistoryListener; any other host fails here with a
        // ClassCastException when the dialog attaches.
        callBack = (ClearHistoryListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.SMARTY_ACTION_CLEAR_HISTORY_CONFIRMATION_MESSAGE)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    // The dialog is dismissed first, then the host clears the history; Cancel only
                    // dismisses.
                    dismiss();
                    callBack.clearUsersSearchHistory();
                })
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                    dismiss();
                })
                .create();
    }
}
