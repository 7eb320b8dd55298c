/*
 * Tells the user their current location could not be determined, with a single OK button that only
 * dismisses. showWith is the entry point. It first asks the injected LocationStatus whether
 * location is on; if it is off, it logs a warning and reports an exception but still goes on. It
 * then shows at most one instance, by looking the fragment up by TAG.
 */
package com.pelratra.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.LocationStatus;
import com.pelratra.android.core.util.KayakLogger;

import org.koin.java.KoinJavaComponent;

/**
 * Dialog informing the user that we couldn't fix the location.
 */
public class CurrentLocationNotFoundDialog extends DialogFragment {

    public static final String TAG = "CurrentLocationNotFoundDialog.TAG";

    public static CurrentLocationNotFoundDialog findWith(FragmentManager fragmentManager) {
        return (CurrentLocationNotFoundDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showWith(FragmentManager fragmentManager) {
        // This is only a precondition check and never stops the dialog from being shown.
        if (!KoinJavaComponent.<LocationStatus>get(LocationStatus.class).hasLocationTurnedOn()) {
            KayakLogger.warn(TAG, "Location should not be disabled when showing this dialog!");
            KayakLogger.crashlytics(new IllegalStateException("Location should not be disabled here"));
        }

        // Prevents a second copy when one is already attached under TAG.
        if (findWith(fragmentManager) == null) {
            new CurrentLocationNotFoundDialog().show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.CURRENT_LOCATION_NOT_FOUND_TITLE);
        builder.setMessage(R.string.CURRENT_LOCATION_NOT_FOUND_MESSAGE);
        builder.setPositiveButton(R.string.OK, null);

        return builder.create();
    }
}
