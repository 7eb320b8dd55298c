/*
 * Shows an error text in a trips dialog. showError stores the message in the arguments bundle and
 * opens the dialog through the base show(), and onContentsInflated reads the message back under
 * the same key. The left header button dismisses the dialog, and the right one is hidden.
 */
package com.pelratra.android.fastertrips.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.util.MyTripsFonts;

public class TripsErrorDialog extends TripsDialogFragment {

	public static TripsErrorDialog showError(FragmentActivity activity, String message) {
		Bundle args = new Bundle();
		args.putString("com.pelratra.android.fastertrips.errorMessage", message);
		return TripsDialogFragment.show(activity, TripsErrorDialog.class, args);
	}
	
	@Override
	protected int getContentsResource() {
		return 2130903442;
	}

	@Override
	protected void onContentsInflated(Bundle savedInstanceState) {
		headerButtonLeft.setOnClickListener(new DismissDialogListener());
		headerButtonLeft.setText(2131429702);
		titleText.setText(2131429701);
		// INVISIBLE rather than GONE keeps the button's space, so the header layout does not
		// shift.
		headerButtonRight.setVisibility(View.INVISIBLE);
		TextView errorText = (TextView) findViewById(R.id.errorText);
		MyTripsFonts.applyTypeface(errorText);
		// The key must match the one written in showError.
		String errorMessage = getArguments().getString("com.pelratra.android.fastertrips.errorMessage");
		errorText.setText(errorMessage);
	}
}
