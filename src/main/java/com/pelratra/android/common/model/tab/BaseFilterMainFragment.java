/*
 * Shows a single-choice list of filters that works either as a dialog or as an embedded screen.
 * When created, it reconciles any per-filter dialog left under the tag "FilterDialogIndividual",
 * then builds the list and header and asks the subclass to fill items. Clicking a row opens that
 * row's own fragment as a dialog whose target is this fragment. Reset and apply both run their
 * subclass work on a background thread, then post list updates back to the UI thread through the
 * list view.
 */
package com.pelratra.android.common.model.tab;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.model.FilterDialogAdapter;
import com.pelratra.android.flight.model.tab.FilterDialogModel;

public abstract class BaseFilterMainFragment extends BaseDialogFragment {

	protected FilterDialogAdapter adapter = null;
	protected ListView listView = null;
	protected LinearLayout filterResetLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same tag the row click uses, so this finds a per-filter dialog restored from a
		// previous instance.
		BaseDialogFragment fragmentFilterSel = (BaseDialogFragment) getFragmentManager()
				.findFragmentByTag("FilterDialogIndividual");
		if (savedInstanceState != null) {
			// On restore outside landscape, a restored per-filter dialog is dismissed; in
			// landscape, this fragment itself is dismissed if it was showing as a dialog.
			if ((fragmentFilterSel != null) && (fragmentFilterSel.getShowsDialog())
				&& (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)) {
				fragmentFilterSel.dismiss();
			}
			if (getShowsDialog() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				dismiss();
			}
		} else {
			// On a fresh, embedded creation in landscape, an existing per-filter dialog is
			// re-targeted to this new instance.
			if (!getShowsDialog() && (fragmentFilterSel != null)) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					fragmentFilterSel.setTargetFragment(this, 0);
				}
			}
		}
		// Created here rather than in onCreateView so the list below can attach it at once.
		adapter = new FilterDialogAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.common_model_list_fragment, null);
		listView = (ListView) findViewById(android.R.id.list);
		// Single choice keeps one checked row, whose position updateFilteredResults later passes
		// to doFilterLogging.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		filterResetLayout = (LinearLayout) findViewById(R.id.filter_reset_layout);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Embedded mode gets a full header with a visible second button; dialog mode gets a title
		// and done label instead.
		if (!isDialog()) {
			Utilities.fillNewHeader(getActivity(), getRootView(), getString(R.string.filter), getString(R.string.IDS_APPLY));
			if (headerLayout != null) headerLayout.setBackgroundColor(getResources().getColor(R.color.KYKWhiteWindowBackground));
			if (headerText != null) headerText.setVisibility(View.GONE);
			if (headerButtonSecond != null) headerButtonSecond.setVisibility(View.VISIBLE);
			if (headerButtonImageRight != null) headerButtonImageRight.setVisibility(View.VISIBLE);
		} else {
			Utilities.fillNewHeader(this, getString(R.string.filter_title), getString(R.string.IDS_DONE));
		}
		// Items are added only after the header is set up.
		addItems();
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		// Passing true clears both listeners. Otherwise reset runs off the UI thread, and addItems
		// is posted back once it finishes.
		filterResetLayout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread() {
					@Override
					public void run() {
						resetFilterActivities();
						if (listView != null) {
							listView.post(new Runnable() {
								@Override
								public void run() {
									addItems();
								}
							});
						}
					}
				}.start();
			}
		});
		
		
		listView.setOnItemClickListener(isToNullify ? null : new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, final int position, long id) {
				// The row is checked before the subclass hook runs, so the hook and later logging
				// see the new position.
				listView.setItemChecked(position, true);
				onItemSelected(position);

				final FilterDialogModel fdm = adapter.getElementAt(position);
				BaseTabFragment fragment = fdm.getDialogFragment();
				String tagName = "FilterDialogIndividual";
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				Fragment prevFragment = getFragmentManager().findFragmentByTag(tagName);
				// The old dialog is removed in the same transaction that shows the new one, so at
				// most one stays under the tag.
				if (prevFragment != null)
					ft.remove(prevFragment);

				// The row's extras are merged into existing arguments, and putAll overwrites equal
				// keys; a new Bundle is attached if none exists.
				Bundle bundle = fragment.getArguments();
				if (bundle == null) {
					bundle = new Bundle();
					fragment.setArguments(bundle);
				}
				if (fdm.getBundle() != null) {
					bundle.putAll(fdm.getBundle());
				}
				// The target lets the opened dialog report back to this fragment.
				fragment.setTargetFragment(BaseFilterMainFragment.this, 0);
				fragment.show(ft, tagName);
			}
		});
	}

	protected abstract void onItemSelected(int position);

	public abstract void addItems();

	/**
	 * do logging of filter click
	 * @param position
	 */
	public abstract void doFilterLogging(final int position);

	/**
	 * Runs applyFilters on a worker thread, then posts logging and an adapter refresh to the UI
	 * thread; without a list view, nothing is refreshed.
	 */
	public void updateFilteredResults() {
		new Thread() {

			@Override
			public void run() {
				applyFilters();
				if (listView != null) {
					listView.post(new Runnable() {
						@Override
						public void run() {
							if (adapter != null) {
								// If no row is checked, ListView returns INVALID_POSITION (-1)
								// here.
								doFilterLogging(listView.getCheckedItemPosition());
								adapter.notifyDataSetChanged();
							}
						}
					});
				}

			}

		}.start();
	}

	public abstract void applyFilters();

	public abstract void resetFilterActivities();
}
