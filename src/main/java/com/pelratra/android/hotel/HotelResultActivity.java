package com.pelratra.android.hotel;

import android.os.Bundle;

import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.view.tab.ResultPanesActivity;
import com.pelratra.android.hotel.filter.tab.HotelFilterFragment;

/**
 * Hotel results: hosts the HotelResultFragment list (which starts the search) and, on a tablet
 * in landscape, the hotel filter menu beside it. Controllers and filters reach the running
 * screen through the static accessors, which are null while no such screen exists.
 */
public class HotelResultActivity extends ResultPanesActivity {

	private static HotelResultActivity activity = null;

	public static HotelResultActivity getCurrentInstance() {
		return activity;
	}

	public static HotelResultFragment getFragmentResult() {
		return activity == null ? null : (HotelResultFragment) activity.resultFragment;
	}

	public static BaseFilterMainFragment getFragmentFilter() {
		return activity == null ? null : activity.filterFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected HotelResultFragment newResultFragment() {
		return new HotelResultFragment();
	}

	@Override
	protected BaseFilterMainFragment newFilterFragment() {
		return new HotelFilterFragment();
	}

	@Override
	protected void nullifier() {
		// A newer instance may already have taken the static field.
		if (activity == this) {
			activity = null;
		}
	}
}
