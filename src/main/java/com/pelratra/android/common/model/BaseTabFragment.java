package com.pelratra.android.common.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.uicomponents.radiogrouptabcontroll.FilterTabActivity;
import com.pelratra.android.common.view.tab.BaseDialogFragment;

/**
 * Filter page shown either as a tab or as a dialog. Changes are reported to a target filter
 * fragment or to the hosting tab activity.
 */
public abstract class BaseTabFragment extends BaseDialogFragment {
	protected String filterHeaderTitle = null;

	private int tabIndex = -1;
	private FilterTabActivity activity = null;
	private boolean isSetAllListenersCalled = false;
	private BaseFilterMainFragment pendingTarget = null;
	private int pendingTargetRequestCode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			// tabIndex stays -1 unless the arguments carry "tabIndex".
			tabIndex = b.getInt("tabIndex", tabIndex);
			filterHeaderTitle = b.getString("filterHeaderTitle");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The target is cleared before state is saved. After a restore, getTargetFragment() is
		// null and updateParent() falls back to the tab activity. A live fragment gets its
		// target back in onResume().
		if (getTargetFragment() instanceof BaseFilterMainFragment) {
			pendingTarget = (BaseFilterMainFragment) getTargetFragment();
			pendingTargetRequestCode = getTargetRequestCode();
		}
		setTargetFragment(null, 0);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pendingTarget != null) {
			setTargetFragment(pendingTarget, pendingTargetRequestCode);
			pendingTarget = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// super.onActivityCreated() must reach setAllListeners(). Any subclass that overrides
		// setAllListeners() without calling super makes this throw.
		isSetAllListenersCalled = false;
		super.onActivityCreated(savedInstanceState);

		if (!isSetAllListenersCalled) {
			throw new IllegalArgumentException("super.setAllListeners() not called in overided method.");
		}

		// BEGIN SPECIAL TOGGLE
		if (isSpecialMod && isDialog()) {
			// The header and its Done button appear only in special mode when shown as a dialog.
			Utilities.fillNewHeader(this, getString(R.string.ab_filter_title), filterHeaderTitle);

			if (headerButtonRight != null) {
				headerButtonRight.setVisibility(View.VISIBLE);
				headerButtonRight.setBackgroundResource(R.drawable.tab_flightrecentsearch_orange_button);
				headerButtonRight.setText(R.string.Done);
			}
		}
		// END SPECIAL TOGGLE
	}

	public abstract boolean isTabEnabled();

	private FilterTabActivity getTabActivity() {
		// If the current activity is not a FilterTabActivity, the last one seen is returned
		// instead.
		if (getActivity() != null && getActivity() instanceof FilterTabActivity) {
			activity = (FilterTabActivity) getActivity();
		}
		return activity;
	}

	// BEGIN FILTER PREVIEW
	/**
	 * Return the string to display content of selection
	 * 
	 * @param context
	 * @return every filter has a special string to show when it's tab is selected
	 */
	public abstract String getSelectedFilterDisplayString(Context context);

	// END FILTER PREVIEW

	// BEGIN PARENT UPDATE
	public void updateParent() {
		// A target fragment takes precedence. The tab activity is updated only when there is no
		// target.
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof BaseFilterMainFragment) {
				BaseFilterMainFragment parentFrag = (BaseFilterMainFragment) getTargetFragment();
				if (parentFrag != null) {
					parentFrag.updateFilteredResults();
				}
			}
		} else if (getTabActivity() != null) {
			getTabActivity().updateTabsStatus();
		}
	}

	// END PARENT UPDATE

	// SPECIAL
	@Override
	protected void setAllListeners(boolean isToNullify) {
		isSetAllListenersCalled = true;
		if (isSpecialMod) {
			// Done closes the parent filter dialog if it is showing as one, then this page, and
			// only then refreshes the parent.
			setViewListener(headerButtonRight, isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (getTargetFragment() instanceof BaseFilterMainFragment) {
						BaseFilterMainFragment parentFrag = (BaseFilterMainFragment) getTargetFragment();
						if (parentFrag != null && parentFrag.getShowsDialog()) {
							parentFrag.dismiss();
						}
					}
					dismiss();
					updateParent();
				}
			});
		}
	}
}
