/*
 * Tells the user device location is off. When the system location settings screen can be resolved,
 * it offers a button that opens it; otherwise it offers only OK. showWith shows at most one
 * instance by looking the fragment up by TAG first. settingsIntent builds the same intent for both
 * the resolve check and the launch.
 */
package com.pelratra.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

public class LocationDisabledDialog extends DialogFragment {

    public static final String TAG = "LocationDisabledDialog.TAG";

    public static LocationDisabledDialog findWith(FragmentManager fragmentManager) {
        return (LocationDisabledDialog) fragmentManager.findFragmentByTag(TAG);
    }

    private boolean hasSettings() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = settingsIntent();
        // resolveActivity returns null when no installed activity handles the intent, which is how
        // devices without this settings screen are detected.
        return intent.resolveActivity(packageManager) != null;
    }

    private static Intent settingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public static void showWith(FragmentManager fragmentManager) {
        if (findWith(fragmentManager) == null) {
            new LocationDisabledDialog().show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.CURRENT_LOCATION_DISABLED_TITLE);
        builder.setMessage(R.string.CURRENT_LOCATION_DISABLED_BODY);

        // Checked when the dialog is built, so the button reflects what could be resolved at that
        // moment.
        if (hasSettings()) {
            builder.setPositiveButton(R.string.GO_TO_SETTINGS, new LocationSettingsListener());
        } else {
            builder.setPositiveButton(R.string.OK, null);
        }

        return builder.create();
    }

    private class LocationSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only reachable when hasSettings was true, so the intent could be resolved when the
            // dialog was created.
            startActivity(settingsIntent());
        }
    }

}
