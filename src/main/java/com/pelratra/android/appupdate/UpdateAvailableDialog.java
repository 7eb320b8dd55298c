/*
 * Shows an optional, dismissable update prompt whose positive button opens the store listing
 * through OpenPlayStoreListener and whose message names the newest version from AppVersionStorage.
 * show builds the dialog only when no fragment with TAG is present. It passes whether this is the
 * final prompt as an argument, so the negative button reads Never instead of Later. It then
 * records the prompt in storage.
 */
package com.pelratra.android.appupdate;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.FlavorChecker;
import org.koin.java.KoinJavaComponent;

public class UpdateAvailableDialog extends DialogFragment {

    public static final String TAG = "UpdateAvailableDialog.TAG";

    private static final String ARG_LAST_CHANCE = "UpdateAvailableDialog.ARG_LAST_CHANCE";

    /**
     * Width limit in dp, applied in onStart only on screens wider than this.
     */
    private static final int GREATEST_WIDTH_DP = 400;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogBody = createDialogBody();
        OpenPlayStoreListener positiveListener = new OpenPlayStoreListener(getActivity());

        // Set by show from AppVersionStorage.isLastPromptForThisVersion.
        boolean lastChanceForCurrentUpdate = getArguments().getBoolean(ARG_LAST_CHANCE);
        return new BaseAlertDialog.TitleFormattingDialogBuilder(getActivity())
                .setView(dialogBody)
                .setPositiveButton(R.string.OPEN_PLAY_STORE, positiveListener)
                .setNegativeButton(lastChanceForCurrentUpdate ? R.string.NEVER : R.string.LATER, null)
                .create();
    }

    public static void show(@NonNull FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            AppVersionStorage appVersionStorage = AppVersionStorage.getInstance(activity);
            // Read before recordUpdatePromptShown below: with a stored count of 1 this is true,
            // the button reads Never, and the count then becomes 2, so shouldShowUpdateDialog
            // returns false for this version afterwards.
            boolean lastChanceForCurrentVersion = appVersionStorage.isLastPromptForThisVersion();
            Bundle args = new Bundle();
            args.putBoolean(ARG_LAST_CHANCE, lastChanceForCurrentVersion);
            UpdateAvailableDialog dialog = new UpdateAvailableDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
            // Counted as soon as show runs, whichever button the user later taps.
            appVersionStorage.recordUpdatePromptShown();
        }
    }

    /**
     * Uses the same TAG lookup that show uses to avoid adding a second copy.
     */
    public static boolean isShowing(@NonNull FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(TAG) != null;
    }

    /**
     * Keep the dialog width capped for large displays.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Screens of 400 dp or less keep the builder's layout untouched.
        if (getActivity().getResources().getConfiguration().screenWidthDp > GREATEST_WIDTH_DP) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Converts 400 dp to pixels; a density of 2.0 gives 800 px.
            int maxWidth = (int) (displayMetrics.density * GREATEST_WIDTH_DP);

            final FlavorChecker flavorChecker = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);
            if (flavorChecker.isMomondo()) {
                // When the flavor check is true, the width becomes 75% of the display instead, so
                // a 1600 px wide display gives 1200 px.
                maxWidth = (int) (displayMetrics.widthPixels * 0.75);
            }

            // Reuses the window's current height so only the width changes.
            int height = getDialog().getWindow().getAttributes().height;
            getDialog().getWindow().setLayout(maxWidth, height);
        }
    }

    private View createDialogBody() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.update_available_dialog, null);
        TextView messageText = dialogView.findViewById(com.google.ar.sceneform.R.id.message);
        // The explanation string is formatted with the brand name and the newest version name read
        // from storage.
        messageText.setText(
                getString(R.string.UPDATE_AVAILABLE_EXPLANATION, getString(R.string.BRAND_NAME), AppVersionStorage.getInstance(getActivity()).getNewestVersionName())
        );
        return dialogView;
    }
}
