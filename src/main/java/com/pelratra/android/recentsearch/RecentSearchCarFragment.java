/*
 * Recent car searches screen, built on the generic recent-search fragment with a car search
 * controller. Choosing an entry makes a clone of it the shared car search. In special mode it then
 * persists that search and opens the car results screen; otherwise it fills the car search form on
 * the host CarActivity and closes itself.
 */
package com.pelratra.android.recentsearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.car.CarActivity;
import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.recentsearch.controller.RecentCarSearchController;
import com.pelratra.android.recentsearch.controller.RecentSearchBaseController;

public class RecentSearchCarFragment extends RecentSearchFragment<CarSearch> {

	public static void show(FragmentManager fragmentManager) {
		EventsTracker.getInstance(Utilities.getContext());
		EventsTracker.netLog(Utilities.getContext(), "/home/cars/search/history");
		BaseDialogFragment.showDialog(fragmentManager, RecentSearchCarFragment.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Title and tracking are set up before the superclass creates the view.
		screenTitle = R.string.HOME_LABEL_CAR_COMBO;
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getActivity(), "/home/cars.recentsearches");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void openActivity(CarSearch search) {
		try {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(), "recentsearches.home./home/cars");

			// A clone goes into the shared state, so later edits to the shared search do not
			// change the stored recent entry.
			CarSearch.setSearch(search.clone());

			CarSearch carSearch = CarSearch.getSearch();

			if (carSearch != null) {
				if (isSpecialMod) {
					// The current search gets its own clone, separate from the search being
					// persisted.
					CarSearch.setSearchCurrent(carSearch.clone());
					CarSearch.getSearch().persist();
					final Intent intent = new Intent(getActivity(), CarResultActivity.class);
					getActivity().startActivity(intent);
					getActivity().finish();
				} else {
					// If the host is not a CarActivity, nothing further happens after the shared
					// search has been set.
					if (getActivity() instanceof CarActivity) {
						((CarActivity) getActivity()).fillUI(carSearch);
						// As a dialog it removes its retained fragment and dismisses; as a full
						// screen it finishes the activity.
						if (isDialog()) {
							removeRetainedFragment();
							dismiss();
						} else {
							getActivity().finish();
						}
					}
				}
			}

		} catch (Throwable e) {
			// Any failure, including a failed clone or a missing activity, is only printed.
			Utilities.print(e);
		}
	}

	@Override
	public RecentSearchBaseController getControllerInstance() {

		// Each call returns a fresh controller instead of reusing one.
		return new RecentCarSearchController();
	}

}
