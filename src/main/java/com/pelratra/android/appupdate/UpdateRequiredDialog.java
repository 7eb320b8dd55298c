/*
 * Shows a blocking dialog saying an update is required, with one button that opens the store
 * listing.
 */
package com.pelratra.android.appupdate;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;

public class UpdateRequiredDialog extends DialogFragment {

    public static final String TAG = "UpdateRequiredDialog.TAG";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String explanation = getString(R.string.UPDATE_REQUIRED_EXPLANATION, getString(R.string.BRAND_NAME));
        OpenPlayStoreListener positiveListener = new OpenPlayStoreListener(getActivity());

        return new BaseAlertDialog.TitleFormattingDialogBuilder(getActivity())
                .setTitle(R.string.UPDATE_REQUIRED)
                .setMessage(explanation)
                .setPositiveButton(R.string.OPEN_PLAY_STORE, positiveListener)
                .create();
    }

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            DialogFragment dialog = new UpdateRequiredDialog();
            // Not cancelable and without a negative button, so back presses and outside taps do
            // not dismiss it.
            dialog.setCancelable(false);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
    }
}
