/*
 * Inflates the layout shown when trips are unavailable, applies the app typeface to both title
 * views, and fills the logged-in line with the current email.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.ViewUtils;

public class TripSummariesUnavailableFragment extends AbstractFragment {
	// specially built results fragment for when trips are unavailable

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.trip_unavailable_fragment_layout, container, false);
		MyTripsFonts.applyTypeface(mRootView, R.id.trip_unavailable_title1);
		MyTripsFonts.applyTypeface(mRootView, R.id.trip_unavailable_title2);
		final String loggedInString = getString(R.string.trip_detail_logged_in_as, getLoggedInEmail());
		// Uses the same logged-in view ID as the loading fragment, so the unavailable layout has
		// to contain a view with that ID.
		ViewUtils.setText(mRootView, R.id.trip_loading_emailpasswordwrong_logged_in_as, loggedInString);
		return mRootView;
	}
}
