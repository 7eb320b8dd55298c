/*
 * Shows a message in a dialog that has only a dismiss button. display stores the string in the
 * fragment's arguments and launches the dialog on the current activity. initializeDialogMembers
 * reads the string back into the message view. The commit button is hidden and the cancel button
 * is relabelled as the okay action.
 */
package com.pelratra.android.fastertrips.editing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;

public class ErrorMessageFragment extends AbstractDialogFragment {

    private TextView messageText;


    /**
     * Static, so callers need no fragment instance. It throws ClassCastException if the current
     * activity is not an AbstractFragmentActivity.
     */
    public static void display(String message) {
        Bundle args = new Bundle();
        // The key must match the one read in initializeDialogMembers, or the message view gets
        // null.
        args.putString("com.pelratra.android.fastertrips.ErrorMessage", message);
        AbstractFragmentActivity activity = (AbstractFragmentActivity)Utilities.getCurrentActivity();
        TripsHybridDialogFragment.launchDialog(activity, ErrorMessageFragment.class, args);
    }


    @Override
    protected int getRootViewLayoutId() {
        return R.layout.dialog_error_message;
    }

    @Override
    protected void setDialogTitle() {
        setDialogTitle(R.string.message_fastertrips_error_dialogtitle);
    }

    @Override
    protected void initializeDialogMembers() {
        super.initializeDialogMembers();

        messageText = (TextView)findViewById(R.id.dialog_errormessage_textview_message);
        messageText.setText(getArguments().getString("com.pelratra.android.fastertrips.ErrorMessage"));
    }

    @Override
    protected void createCommitButtonListener() {
        // there is no commit button for this dialog, so hide it
        commitButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void createCancelButtonListener() {
        // The label is set before the inherited listener setup, leaving the cancel behaviour to
        // the base class.
        cancelButton.setText(R.string.message_fastertrips_okay_label);
        super.createCancelButtonListener();
    }

}
