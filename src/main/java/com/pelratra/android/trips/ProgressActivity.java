package com.pelratra.android.trips;

import com.pelratra.android.common.uicomponents.ProgressDialogFragment;
import com.pelratra.android.common.view.LoginRequiredActivity;

/**
 * Extends {@link LoginRequiredActivity} with the ability to show and hide a progress dialog.
 *
 */
public abstract class ProgressActivity extends LoginRequiredActivity {

    /**
     * Hide the progress dialog if it is displayed.
     */
    public void hideProgressDialog() {
        // Both methods queue the dialog change as a pending action instead of touching the
        // fragment manager directly.
        addPendingAction(() -> ProgressDialogFragment.dismiss(getSupportFragmentManager()));
    }

    public void showProgressDialog(int textResId) {
        addPendingAction(() -> ProgressDialogFragment.show(getString(textResId), getSupportFragmentManager()));
    }

}
