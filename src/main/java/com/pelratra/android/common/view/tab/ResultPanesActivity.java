package com.pelratra.android.common.view.tab;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;

/**
 * The flight, hotel and car result screens of the older versions: the vertical's result list (which starts the
 * search) and, on a tablet in landscape, its filter menu beside it. Subclasses name the two fragments and keep the
 * static accessors that controllers and filters use.
 */
public abstract class ResultPanesActivity extends BaseFragmentActivity {

	private static final String TAG_RESULT = "ResultFragment";
	private static final String TAG_FILTER = "FilterFragment";

	protected Fragment resultFragment;
	protected BaseFilterMainFragment filterFragment;

	/** Comment last typed in the share dialog. */
	protected String returned_comment;

	protected abstract Fragment newResultFragment();

	protected abstract BaseFilterMainFragment newFilterFragment();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_panes_activity);

		// After a re-creation the fragment manager has restored the fragments already.
		FragmentManager fm = getSupportFragmentManager();
		resultFragment = fm.findFragmentByTag(TAG_RESULT);
		if (resultFragment == null) {
			resultFragment = newResultFragment();
			fm.beginTransaction().add(R.id.result_list_pane, resultFragment, TAG_RESULT).commit();
		}
		filterFragment = (BaseFilterMainFragment) fm.findFragmentByTag(TAG_FILTER);
		if (filterFragment != null) {
			if (isFilterBesideList()) {
				findViewById(R.id.result_filter_pane).setVisibility(View.VISIBLE);
			} else {
				// Turned away from landscape: the filter opens from the list's button again.
				fm.beginTransaction().remove(filterFragment).commit();
				filterFragment = null;
			}
		}
	}

	private boolean isFilterBesideList() {
		return isSpecialMod
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Called by the result list once results show. Only a tablet in landscape gets the filter
	 * menu beside the list (the list hides its filter button there); it is added once.
	 */
	public void addFilterFragment() {
		if (filterFragment != null || !isFilterBesideList()) {
			return;
		}
		filterFragment = newFilterFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.result_filter_pane, filterFragment, TAG_FILTER).commitAllowingStateLoss();
		findViewById(R.id.result_filter_pane).setVisibility(View.VISIBLE);
	}

	public void doPositiveClick(String data) {
		returned_comment = data;
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}
}
