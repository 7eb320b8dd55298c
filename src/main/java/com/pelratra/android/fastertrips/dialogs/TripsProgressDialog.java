/*
 * A progress dialog with no header, no divider and no background dimming. Its contents stub wraps
 * its content instead of keeping the default params.
 */
package com.pelratra.android.fastertrips.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class TripsProgressDialog extends TripsDialogFragment {
	
	@Override
	protected boolean dimBackground() {
		return false;
	}

	@Override
	protected int getContentsResource() {
		return 2130903443;
	}
	
	@Override
	protected ViewGroup.LayoutParams getContentsLayoutParams() {
		int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Both dimensions are WRAP_CONTENT, so the stub takes the size of its contents.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		return params;
	}

	@Override
	protected void onContentsInflated(Bundle savedInstanceState) {
		header.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
	}
}
