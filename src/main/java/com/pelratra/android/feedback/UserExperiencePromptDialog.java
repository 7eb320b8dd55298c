/*
 * Shows a non-cancelable dialog asking whether the user enjoys the app. A yes leads to the
 * rate-app dialog and a no leads to the send-feedback dialog. The three static entry points differ
 * only in how the fragment is added: a normal show, a commit that tolerates saved state, or a show
 * deferred as a pending action on the drawer activity. Each entry point records the shown event
 * when it is called, and building the dialog calls PromptHelper to mark the rating prompt as
 * shown.
 */
package com.pelratra.android.feedback;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.prompts.PromptHelper;
import com.pelratra.android.tracking.RateUsTracker;

public class UserExperiencePromptDialog extends DialogFragment {

    public static final String TAG = "UserExperiencePromptDialog.TAG";

    /**
     * show commits normally, so it throws IllegalStateException if the activity has already saved
     * its state. setCancelable(false) stops back presses and outside taps from dismissing it, so
     * one of the two buttons must be chosen.
     */
    public static void show(FragmentManager fragmentManager) {
        RateUsTracker.trackEvent("initial-dialog-shown");
        UserExperiencePromptDialog dialog = new UserExperiencePromptDialog();
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * commitAllowingStateLoss avoids that exception, but the dialog can be dropped if the activity
     * is recreated from the saved state.
     */
    public static void showAllowingStateLoss(FragmentManager fragmentManager) {
        RateUsTracker.trackEvent("initial-dialog-shown");
        UserExperiencePromptDialog dialog = new UserExperiencePromptDialog();
        dialog.setCancelable(false);
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    /**
     * The shown event is tracked immediately, even though the dialog itself is shown only when the
     * activity runs the pending action.
     */
    public static void showWithPendingAction(BaseDrawerActivity activity) {
        final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        RateUsTracker.trackEvent("initial-dialog-shown");
        UserExperiencePromptDialog dialog = new UserExperiencePromptDialog();
        dialog.setCancelable(false);
        activity.addPendingAction(() -> dialog.show(supportFragmentManager, TAG));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This runs whenever the dialog is built, including on recreation, not only on first
        // display.
        PromptHelper.setRatingPromptShown();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.APP_RATING_PROMPT_ARE_YOU_ENJOYING_DIALOG, getString(R.string.BRAND_NAME)));
        // The host must be a BaseDrawerActivity, otherwise this cast throws. The follow-up dialog
        // is queued rather than shown inside the click handler.
        builder.setPositiveButton(R.string.APP_RATING_YES_DIALOG_BUTTON_LABEL, (dialog, id) -> {
            RateUsTracker.trackEvent("enjoying-app-button-tapped", "initial-dialog");
            ((BaseDrawerActivity) getActivity()).addPendingAction(() -> {
                // The action may run later, so the activity is fetched again. The follow-up dialog
                // is skipped if the fragment is no longer attached and getActivity returns null.
                FragmentActivity activity = (AppCompatActivity) getActivity();
                if (activity != null) {
                    RateAppDialog.show(activity.getSupportFragmentManager());
                }
            });
        });
        builder.setNegativeButton(R.string.APP_RATING_NO_DIALOG_BUTTON_LABEL, (dialog, id) -> {
            RateUsTracker.trackEvent("not-enjoying-app-button-tapped", "initial-dialog");
            ((BaseDrawerActivity) getActivity()).addPendingAction(() -> {
                FragmentActivity activity = (AppCompatActivity) getActivity();
                if (activity != null) {
                    SendFeedbackDialog.show(activity.getSupportFragmentManager());
                }
            });
        });

        return builder.create();
    }

}
