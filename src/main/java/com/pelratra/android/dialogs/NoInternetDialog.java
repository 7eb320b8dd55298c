package com.pelratra.android.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.callback.Func0;

/**
 * A dialog notifying that no internet is available.
 */
public abstract class NoInternetDialog extends DialogFragment {

    public static final String TAG = "NoInternetDialog.TAG";

    /**
     * Kept in the arguments so the choice survives fragment recreation.
     */
    private static final String FINISH_ACTIVITY_ON_DISMISS = "NoInternetDialog.FINISH_ACTIVITY_ON_DISMISS";

    /**
     * Replaceable factory; the default creates the app's no-internet dialog.
     */
    public static Func0<NoInternetDialog> dialogFactory = NoInternetDialogFactory.INSTANCE;

    /**
     * Default constructor for {@link DialogFragment} compatibility.
     */
    NoInternetDialog() {
    }

    /**
     * Retrieve an existing dialog.
     *
     * @param fragmentManager used to search for the dialog.
     * @return the created dialog.
     */
    public static NoInternetDialog findWith(FragmentManager fragmentManager) {
        return (NoInternetDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Used with {@link DialogFragment#show(FragmentManager, String)}, creating a new {@link NoInternetDialog}.
     *
     * @param fragmentManager that controls the lifecycle of the new dialog.
     * @param finishActivityOnDismiss when {@code true}, the activity will be finished when the dialog is dismissed.
     */
    public static void showWith(FragmentManager fragmentManager, boolean finishActivityOnDismiss) {
        // Checked before the factory is called, so no instance is created while one is attached.
        if (findWith(fragmentManager) == null) {
            final NoInternetDialog dialog = dialogFactory.call();
            // A null from the factory silently skips showing.
            if (dialog != null) {
                final Bundle args = new Bundle();
                args.putBoolean(FINISH_ACTIVITY_ON_DISMISS, finishActivityOnDismiss);
                dialog.setArguments(args);

                dialog.show(fragmentManager, TAG);
            }
        }
    }

    protected static Intent settingsIntent() {
        return new Intent(Settings.ACTION_SETTINGS);
    }

    /**
     * Needs an attached activity; null resolution means no settings screen can open.
     */
    protected final boolean hasSettings() {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = settingsIntent();
        return intent.resolveActivity(packageManager) != null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Each guard covers a case: no arguments, a missing flag (read as false), or a detached
        // activity.
        if (getArguments() != null && getArguments().getBoolean(FINISH_ACTIVITY_ON_DISMISS, false) && getActivity() != null) {
            getActivity().finish();
        }
    }

    public static void showWith(FragmentManager fragmentManager) {
        // Defaults to leaving the activity open on dismiss.
        showWith(fragmentManager, false);
    }

    /**
     * Default behavior when there is no internet access.
     */
    static NoInternetDialog createDialog() {
        return new NoInternetDialogFragment();
    }

}
