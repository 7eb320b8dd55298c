/*
 * Shows a non-cancelable dialog asking the user to rate the app, with the brand name filled into
 * its title and message. The rate button opens the app's store page through a market URI built
 * from the package name, or opens FeedbackActivity when no installed app handles that URI. Each
 * button press is reported to RateUsTracker.
 */
package com.pelratra.android.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.feedback.FeedbackActivity;
import com.pelratra.android.tracking.RateUsTracker;

public class RateAppDialog extends DialogFragment {

    public static final String TAG = "SendFeedbackDialog.TAG";

    public static final String MARKET_URL = "market://details?id=";

    private String getStoreLink() {
        return MARKET_URL + getActivity().getPackageName();
    }

    private void handleOnRateButtonClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreLink()));
        // resolveActivity returns null when nothing on the device handles the intent; calling
        // startActivity with it would then throw ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            RateUsTracker.trackEvent("rate-button-tapped", "no-play-store");
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else {
            RateUsTracker.trackEvent("rate-button-tapped", "rate-app-dialog");
            startActivity(intent);
        }
    }

    public static void show(FragmentManager fragmentManager) {
        DialogFragment dialogFragment = new RateAppDialog();
        // Not cancelable, so the back button and taps outside do not dismiss it; only the two
        // buttons close it.
        dialogFragment.setCancelable(false);
        dialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String brandName = getString(R.string.BRAND_NAME);
        builder.setTitle(getString(R.string.APP_RATING_PROMPT_RATE_APP_DIALOG_TITLE, brandName));
        builder.setMessage(getString(R.string.APP_RATING_PROMPT_NEGATIVE_RESPONSE_REQUEST_FEEDBACK_DIALOG_MESSAGE, brandName));
        builder.setPositiveButton(R.string.APP_RATING_PROMPT_RATE_DIALOG_BUTTON_LABEL, (aDialog, aWhich) -> handleOnRateButtonClicked());
        builder.setNegativeButton(R.string.CANCEL, (aDialog, aWhich) -> RateUsTracker.trackEvent("cancel-button-tapped", "rate-app-dialog"));
        return builder.create();
    }
}
