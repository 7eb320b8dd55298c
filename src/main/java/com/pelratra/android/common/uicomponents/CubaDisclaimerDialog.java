/*
 * Shows a fixed disclaimer dialog with an OK button that dismisses it and a learn-more button that
 * opens a web page whose address comes from a string resource. The learn-more intent comes from a
 * public static method that can be used without showing the dialog. If no app can handle that
 * intent, the error is logged instead of propagating.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.KayakLogger;

public class CubaDisclaimerDialog extends DialogFragment {

    public static final String TAG = "CubaDisclaimerDialogFragment";

    public static Intent createLearnMoreIntent(Resources resources) {
        final Uri dataUri = Uri.parse(resources.getString(R.string.CUBA_LEARN_MORE_URL));
        // The action string is the value of Intent.ACTION_VIEW.
        return new Intent("android.intent.action.VIEW", dataUri);
    }

    private void handleLearnMoreClicked(DialogInterface dialog, int which) {
        final Intent learnMoreIntent = createLearnMoreIntent(getResources());
        final Context context = getContext();
        // Skipped once the fragment has no host context, since a fragment's startActivity requires
        // one.
        if (context != null) {
            try {
                startActivity(learnMoreIntent);
            } catch (ActivityNotFoundException e) {
                KayakLogger.error(TAG, e.getMessage(), e);
            }
        }
    }

    private void handleOkClicked(DialogInterface dialog, int which) {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * Adds a new instance under the shared tag each time it is called.
     */
    public static void show(BaseDrawerActivity activity) {
        new CubaDisclaimerDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.CUBA_TRAVELER_NOTICE_TITLE)
                .setMessage(R.string.CUBA_TRAVEL_DISCLAIMER)
                .setPositiveButton(R.string.OK, this::handleOkClicked)
                .setNeutralButton(R.string.CUBA_LEARN_MORE_LABEL, this::handleLearnMoreClicked)
                .create();
    }
}
