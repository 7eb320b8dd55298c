/*
 * Inflates the loading layout for trip results, applies the app typeface to its title, and fills
 * the logged-in line with the current email.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.ViewUtils;

public class TripSummariesLoadingFragment extends AbstractFragment {
	// specially built results fragment for loading trips

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.trip_loading_fragment_layout, container, false);
		MyTripsFonts.applyTypeface(mRootView, R.id.trip_loading_emailpasswordwrong_title);
		// The email is passed as the format argument of the logged-in-as string resource.
		final String loggedInString = getString(R.string.trip_detail_logged_in_as, getLoggedInEmail());
		ViewUtils.setText(mRootView, R.id.trip_loading_emailpasswordwrong_logged_in_as, loggedInString);
		return mRootView;
	}
}
