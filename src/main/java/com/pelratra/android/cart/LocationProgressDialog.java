/*
 * Shows a dialog whose only content is an inflated progress layout, registered in the fragment
 * manager under a fixed tag. Callers can show it directly or against a target fragment, and later
 * close it by looking it up through the tag. If the user cancels it, a target fragment is told
 * through onActivityResult with a cancelled result, while a dismiss through the static helper
 * reports nothing.
 */
package com.pelratra.android.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

public class LocationProgressDialog extends DialogFragment {

    public static final String TAG = "LocationProgressDialog";
    /**
     * Passed to setTargetFragment and also sent back in onCancel, so the target can tell this
     * result apart from others.
     */
    public static final int LOCATION_DIALOG_REQUEST_CODE = 1221;

    public static LocationProgressDialog show(FragmentManager fragmentManager) {
        LocationProgressDialog locationProgressDialog = new LocationProgressDialog();
        locationProgressDialog.show(fragmentManager, TAG);
        return locationProgressDialog;
    }

    public static LocationProgressDialog showInTarget(Fragment targetFragment) {
        LocationProgressDialog locationProgressDialog = new LocationProgressDialog();
        locationProgressDialog.setTargetFragment(targetFragment, LOCATION_DIALOG_REQUEST_CODE);
        // Uses the target fragment's own manager, so dismiss must later be called with that same
        // manager to find this dialog.
        locationProgressDialog.show(targetFragment.getFragmentManager(), TAG);
        return locationProgressDialog;
    }

    /**
     * Returns false when no fragment with TAG is attached, so the call is harmless when the dialog
     * was never shown or is already gone.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        LocationProgressDialog locationProgressDialog = (LocationProgressDialog) fragmentManager.findFragmentByTag(TAG);
        if (locationProgressDialog != null) {
            locationProgressDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(LOCATION_DIALOG_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // A null parent is passed because the AlertDialog supplies the container for the view.
        View dialogView = inflater.inflate(R.layout.location_progress_dialog, null);
        return new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();
    }

}
