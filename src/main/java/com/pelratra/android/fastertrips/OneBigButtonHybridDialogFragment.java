package com.pelratra.android.fastertrips;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.util.ViewUtils;

/**
 * used when we have only one button, which acts as an X to close the current hybrid dialog fragment
 */
abstract public class OneBigButtonHybridDialogFragment extends TripsHybridDialogFragment {

    @Override
    public void onStart() {
        super.onStart();

        // The X button is wired and shown only in dialog or fullscreen mode; otherwise it keeps
        // its layout visibility.
        if (inDialogMode() || inFullscreenMode()) {
            setUpDismissButton();
        }
    }

    /**
     * sets up the "X" button used in dialog and fullscreen mode
     */
    protected void setUpDismissButton() {
        ViewUtils.setClickListener(mRootView, R.id.hybrid_dialog_dismiss, new TripsHybridDialogFragment.DismissDialogClickListener());
        ViewUtils.makeVisible(mRootView, R.id.hybrid_dialog_dismiss);
    }


}
