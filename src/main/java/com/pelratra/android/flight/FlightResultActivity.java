package com.pelratra.android.flight;

import android.os.Bundle;

import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.view.tab.ResultPanesActivity;
import com.pelratra.android.flight.filter.tab.FlightFilterFragment;

/**
 * Flight results: hosts the FlightResultFragment list (which starts the search) and, on a tablet
 * in landscape, the flight filter menu beside it. Controllers and filters reach the running
 * screen through the static accessors, which are null while no such screen exists.
 */
public class FlightResultActivity extends ResultPanesActivity {

	private static FlightResultActivity activity = null;

	public static FlightResultActivity getCurrentInstance() {
		return activity;
	}

	public static FlightResultFragment getFragmentResult() {
		return activity == null ? null : (FlightResultFragment) activity.resultFragment;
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
	protected FlightResultFragment newResultFragment() {
		return new FlightResultFragment();
	}

	@Override
	protected BaseFilterMainFragment newFilterFragment() {
		return new FlightFilterFragment();
	}

	@Override
	protected void nullifier() {
		// A newer instance may already have taken the static field.
		if (activity == this) {
			activity = null;
		}
	}
}
