/*
 * Recent flight searches screen, built on the generic recent-search fragment with a flight
 * controller. Choosing an entry copies it into the shared flight search through pushSearch and
 * clears the nonstop flag. In special mode it then persists the search and opens flight results;
 * otherwise it fills the FlightActivity form and dismisses or finishes. pushSearch merges a
 * multi-city entry into the existing shared search. For any other entry it replaces the shared
 * search but keeps the previous legs.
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
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.FlightActivity;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.recentsearch.controller.RecentSearchBaseController;
import com.pelratra.android.recentsearch.controller.RecentSearchFlightController;

import java.util.Vector;

public class RecentSearchFlightFragment extends RecentSearchFragment<FlightSearch> {

	public static void show(FragmentManager fragmentManager) {
		EventsTracker.getInstance(Utilities.getContext());
		EventsTracker.netLog(Utilities.getContext(), "/home/flights/search/history");
		BaseDialogFragment.showDialog(fragmentManager, RecentSearchFlightFragment.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		screenTitle = R.string.HOME_LABEL_FLIGHT_COMBO;
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getActivity(), "/home/flights.recentsearches");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public RecentSearchBaseController getControllerInstance() {
		return new RecentSearchFlightController();
	}

	@Override
	protected void openActivity(FlightSearch search) {
		try {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(), "recentsearches.home./home/flights");

			// The clone passed in may become the shared search itself, so the recent entry stays
			// untouched.
			pushSearch(search.clone());

			FlightSearch prevSearch = FlightSearch.getFlightSearch();
			if (prevSearch != null) {
				// Nonstop is cleared after pushSearch, so the recalled search never keeps the
				// saved nonstop setting.
				prevSearch.setIsNonstop(false);
				if (isSpecialMod) {
					FlightSearch.setSearchCurrent(prevSearch.clone());
					FlightSearch.getFlightSearch().persist();
					final Intent intent = new Intent(getActivity(), FlightResultActivity.class);
					getActivity().startActivity(intent);
					getActivity().finish();
				} else {
					if (getActivity() instanceof FlightActivity) {
						((FlightActivity) getActivity()).fillUI(prevSearch);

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
			// Every Throwable, such as a null shared search in pushSearch, is printed and
			// swallowed.
			Utilities.print(e);
		}
	}

	private void pushSearch(FlightSearch search) {
		// For multi-city the existing shared instance is kept and overwritten field by field, so
		// other code holding it sees the new values.
		if (search.isMultiCity()) {
			FlightSearch fs = FlightSearch.getFlightSearch();
			// If the entry has no legs, the current legs are left as they are instead of being
			// cleared.
			if (search.getLegs() != null) {
				fs.getLegs().removeAllElements();
				for (FlightSearchLeg leg : search.getLegs()) {
					// Legs are cloned, so editing the shared search does not change the recent
					// entry's legs.
					fs.getLegs().add(leg.clone());
				}
			}
			fs.setSearchType(search.getSearchType());
			fs.setIsNonstop(search.isNonstop());
			fs.setCabin(search.getCabin());
			fs.setPassenger(search.getPassenger());
		} else {
			// Keep the current search's legs when switching to a non-multi-city search
			Vector<FlightSearchLeg> legs = FlightSearch.getFlightSearch().getLegs();
			Vector<FlightSearchLeg> legsCopy = new Vector<FlightSearchLeg>();
			if (legs != null) {
				for (FlightSearchLeg leg : legs) {
					legsCopy.add(leg.clone());
				}
			}
			// The passed search becomes the shared one, so after this call its own legs are
			// swapped for the copied previous legs.
			FlightSearch.setFlightSearch(search);
			FlightSearch.getFlightSearch().setLegs(legsCopy);
		}
	}
}
