/*
 * Shows a dialog that explains why a permission is needed and passes the user's answer to
 * PermissionHelper. newInstance stores the title resource, message and request code in the
 * arguments. show optionally sets a target fragment and then shows the dialog. onCreateDialog
 * reads the arguments back to build an AlertDialog with a positive and a negative button. Each
 * button handler sends the result to the target fragment when one is set, otherwise to the hosting
 * activity. The positive button also records a tracking event or reports a missing one.
 */
package com.pelratra.android.common.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.PermissionHelper;
import com.pelratra.android.tracking.PermissionTracker;

import org.koin.java.KoinJavaComponent;

public class PermissionExplanationDialogFragment extends DialogFragment {

    /**
     * The tag under which show adds the dialog to the FragmentManager.
     */
    public static final String TAG = "PermissionExplanationDialogFragment";

    private static final String KEY_PERMISSION_TITLE = "PermissionExplanationDialogFragment.KEY_PERMISSION_TITLE";
    private static final String KEY_PERMISSION_MESSAGE = "PermissionExplanationDialogFragment.KEY_PERMISSION_MESSAGE";
    private static final String KEY_REQUEST_CODE = "PermissionExplanationDialogFragment.KEY_REQUEST_CODE";

    /**
     * Handler for the negative button. It reads the request code from the arguments that
     * newInstance stored.
     */
    private void handleCancelClicked(DialogInterface dialogInterface, int i) {
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE);
        if (getTargetFragment() != null) {
            PermissionHelper.handleUserRejectedPermission(requestCode, getTargetFragment());
        } else {
            // Without a target fragment the hosting activity gets the result, which matches show
            // being called with a null fragment.
            PermissionHelper.handleUserRejectedPermission(requestCode, getActivity());
        }
    }

    private void handleOkClicked(DialogInterface dialogInterface, int i) {
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE);
        if (getTargetFragment() != null) {
            PermissionHelper.handleUserApprovedPermission(requestCode, getTargetFragment());
        } else {
            PermissionHelper.handleUserApprovedPermission(requestCode, getActivity());
        }

        // request code 1 is the location permission request
        if (requestCode == 1) {
            // The tracker is fetched from Koin only on this path, so other request codes do not
            // need one bound.
            PermissionTracker permissionTracker = (PermissionTracker) KoinJavaComponent.get(PermissionTracker.class);
            permissionTracker.trackPermissionRequested("location");
        } else {
            // An untracked code does not stop the flow: the approval has already been passed on,
            // and the exception is only reported, not thrown.
            KayakLogger.crashlytics(new IllegalArgumentException("Missing GA tracking for permission:" + requestCode));
        }

    }

    public static PermissionExplanationDialogFragment newInstance(int title,
                                                                  String message,
                                                                  int requestCode) {
        // The values go into the arguments Bundle because the system restores arguments when it
        // recreates the fragment, whereas constructor parameters would be lost.
        PermissionExplanationDialogFragment dialogFragment = new PermissionExplanationDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(KEY_PERMISSION_TITLE, title);
        arguments.putString(KEY_PERMISSION_MESSAGE, message);
        arguments.putInt(KEY_REQUEST_CODE, requestCode);

        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Show a new {@link PermissionExplanationDialogFragment}
     *
     * @param fragment        the fragment requesting the permission, or null to use the activity
     * @param fragmentManager the {@link androidx.fragment.app.FragmentManager}
     * @param title           the string resource of the dialog title
     * @param message         the explanation message
     * @param requestCode     the permission request code
     */
    public static void show(Fragment fragment,
                            FragmentManager fragmentManager,
                            int title,
                            String message,
                            int requestCode) {
        PermissionExplanationDialogFragment dialogFragment = newInstance(title, message, requestCode);
        // A null fragment leaves no target, so both handlers fall back to getActivity. The 0 given
        // here is not read anywhere; the permission code travels in the arguments.
        if (fragment != null) {
            dialogFragment.setTargetFragment(fragment, 0);
        }
        dialogFragment.show(fragmentManager, TAG);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity supplies the dialog's context, so this runs only while the fragment is
        // attached. The title is read as a string resource id and the message as plain text.
        return new AlertDialog.Builder(getActivity())

                .setTitle(getArguments().getInt(KEY_PERMISSION_TITLE))
                .setMessage(getArguments().getString(KEY_PERMISSION_MESSAGE))

                .setPositiveButton(AppResources.StringResourceIds.OK, (dialog, which) -> handleOkClicked(dialog, which))

                .setNegativeButton(AppResources.StringResourceIds.NOT_NOW, (dialog, which) -> handleCancelClicked(dialog, which))

                .create();
    }
}
