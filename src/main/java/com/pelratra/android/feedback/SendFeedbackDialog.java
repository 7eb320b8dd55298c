/*
 * Shows a non-cancelable dialog offering to collect feedback: the yes button records the choice
 * with RateUsTracker and opens FeedbackActivity, and the no button only records the refusal.
 */
package com.pelratra.android.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.feedback.FeedbackActivity;
import com.pelratra.android.tracking.RateUsTracker;

public class SendFeedbackDialog extends DialogFragment {

    public static final String TAG = "SendFeedbackDialog.TAG";

    public static void show(FragmentManager fragmentManager) {
        DialogFragment dialogFragment = new SendFeedbackDialog();
        // With cancel turned off, the back button and taps outside cannot close the dialog, so it
        // ends through one of the two tracked buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.APP_RATING_PROMPT_SORRY_TO_HEAR_THAT_DIALOG_TITLE);
        builder.setMessage(R.string.APP_RATING_PROMPT_NEGATIVE_RESPONSE_REQUEST_FEEDBACK_DIALOG_MESSAGE);
        // The event is tracked before the activity starts, so it is logged even if starting
        // FeedbackActivity throws.
        builder.setPositiveButton(R.string.APP_RATING_YES_DIALOG_BUTTON_LABEL, (aDialog, aWhich) -> {
            RateUsTracker.trackEvent("send-feedback-button-tapped", "send-feedback-dialog");
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        });
        builder.setNegativeButton(R.string.APP_RATING_PROMPT_NO_THANKS_DIALOG_BUTTON_LABEL, (aDialog, aWhich) -> RateUsTracker.trackEvent("refuse-feedback-button-tapped", "send-feedback-dialog"));
        return builder.create();
    }
}
