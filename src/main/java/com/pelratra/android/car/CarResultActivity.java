package com.pelratra.android.car;

import android.os.Bundle;

import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.view.tab.ResultPanesActivity;
import com.pelratra.android.car.filter.tab.CarFilterFragment;

/**
 * Car results: hosts the CarResultFragment list (which starts the search) and, on a tablet
 * in landscape, the car filter menu beside it. Controllers and filters reach the running
 * screen through the static accessors, which are null while no such screen exists.
 */
public class CarResultActivity extends ResultPanesActivity {

	private static CarResultActivity activity = null;

	public static CarResultActivity getCurrentInstance() {
		return activity;
	}

	public static CarResultFragment getFragmentResult() {
		return activity == null ? null : (CarResultFragment) activity.resultFragment;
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
	protected CarResultFragment newResultFragment() {
		return new CarResultFragment();
	}

	@Override
	protected BaseFilterMainFragment newFilterFragment() {
		return new CarFilterFragment();
	}

	@Override
	protected void nullifier() {
		// A newer instance may already have taken the static field.
		if (activity == this) {
			activity = null;
		}
	}
}
