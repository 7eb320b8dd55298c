/*
 * Asks the user to allow location access. When a settings screen can be opened, it offers a button
 * to it plus a close button with an optional listener from the caller. Which settings screen is
 * used depends on the injected LocationStatus at the time settingsIntent is called. With location
 * on, it opens this app's details page, where permissions are managed; otherwise it opens the
 * system location screen. showWith shows at most one instance, found by TAG.
 */
package com.pelratra.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.common.location.LocationStatus;

import org.koin.java.KoinJavaComponent;

public class NoLocationPermissionDialog extends DialogFragment {

    /**
     * Kept only in the fragment instance, not in the arguments, so a dialog recreated by the
     * system has no listener and its close button just dismisses.
     */
    private DialogInterface.OnClickListener negativeButtonListener;

    public static final String TAG = "NoLocationPermissionDialog.TAG";

    public static NoLocationPermissionDialog findWith(FragmentManager fragmentManager) {
        return (NoLocationPermissionDialog) fragmentManager.findFragmentByTag(TAG);
    }

    private boolean hasSettings() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = settingsIntent();
        return intent.resolveActivity(packageManager) != null;
    }

    private void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }

    private Intent settingsIntent() {
        LocationStatus locationStatus = KoinJavaComponent.get(LocationStatus.class);
        if (locationStatus.hasLocationTurnedOn()) {
            // The package URI, which has the form "package:" plus this app's package name, points
            // the details screen at this app.
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getContext().getPackageName(), null));
        }
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public static void showWith(FragmentManager fragmentManager) {
        if (findWith(fragmentManager) == null) {
            new NoLocationPermissionDialog().show(fragmentManager, TAG);
        }
    }

    /**
     * Same as the one-argument showWith, but the listener runs when the user taps the close
     * button.
     */
    public static void showWith(FragmentManager fragmentManager,
                                DialogInterface.OnClickListener negativeButtonListener) {
        if (findWith(fragmentManager) == null) {
            NoLocationPermissionDialog noLocationPermissionDialog = new NoLocationPermissionDialog();
            // Set before show, so it is already in place when onCreateDialog builds the buttons.
            noLocationPermissionDialog.setNegativeButtonListener(negativeButtonListener);
            noLocationPermissionDialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(AppResources.StringResourceIds.PERMISSION_DENIED_DIALOG_TITLE);
        // The brand name fills the format placeholder in the message.
        builder.setMessage(getString(AppResources.StringResourceIds.LOCATION_DISABLED_SETTINGS_MESSAGE, getString(AppResources.StringResourceIds.BRAND_NAME)));

        if (hasSettings()) {
            builder.setPositiveButton(AppResources.StringResourceIds.PERMISSION_SETTINGS_OPEN, new SettingsListener());
            builder.setNegativeButton(AppResources.StringResourceIds.PERMISSION_SETTINGS_CLOSE, negativeButtonListener);
        } else {
            // Without a resolvable settings screen, the negative listener is never attached.
            builder.setPositiveButton(AppResources.StringResourceIds.OK, null);
        }

        return builder.create();
    }

    private class SettingsListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            startActivity(settingsIntent());
        }
    }

}
