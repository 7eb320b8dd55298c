/*
 * Inflates the buyer_shares_fragment layout without attaching it to the container, keeps it in
 * mRootView and returns it as the fragment's view.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.R;

public class NewTripsSharesFragment extends AbstractFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.buyer_shares_fragment, container, false);
		return mRootView;
	}


}
