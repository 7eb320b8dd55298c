/*
 * Hotel variant of the recent-search list: it supplies a hotel search controller, sets the hotel
 * title, logs tracking events, and when a row is chosen makes a copy of it the current hotel
 * search. In special mode that search is run straight away on the results screen; otherwise it is
 * loaded into the hotel form of the host activity.
 */
package com.pelratra.android.recentsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.hotel.HotelActivity;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.recentsearch.controller.RecentHotelSearchController;
import com.pelratra.android.recentsearch.controller.RecentSearchBaseController;

public class RecentSearchHotelFragment extends RecentSearchFragment<HotelSearch> {

	static public void show(FragmentManager fragmentManager) {

		EventsTracker.getInstance(Utilities.getContext());
		EventsTracker.netLog(Utilities.getContext(), "/home/hotels/search/history");

		BaseDialogFragment.showDialog(fragmentManager, RecentSearchHotelFragment.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before calling super so onActivityCreated can read it for the header.
		screenTitle = R.string.local_recent_search_screen_title;
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getActivity(), "/home/hotels.recentsearches");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public RecentSearchBaseController getControllerInstance() {
		// Only called when no retained fragment exists yet, so one controller serves across
		// recreations.
		return new RecentHotelSearchController();
	}

	private TextView alertnote = null;

	@Override
	protected void openActivity(HotelSearch record) {
		try {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(), "recentsearches.home./home/hotels");

			// The stored history record is not made current itself; a clone is.
			HotelSearch.setSearchCurrent(record.clone());
			HotelSearch search = HotelSearch.getSearchCurrent();
			if (search != null) {
				Activity activity = getActivity();
				// Special mode saves the search, persists a further clone as current, opens the
				// result screen and finishes this activity.
				if (isSpecialMod) {

					HotelSearch.setSearch(search);

					HotelSearch.setSearchCurrent(search.clone());
					HotelSearch.getSearchCurrent().persist();
					activity.startActivity(new Intent(activity, HotelResultActivity.class));
					activity.finish();
				} else {
					if (activity instanceof HotelActivity) {
						HotelActivity mainActivityTab = (HotelActivity) activity;
						mainActivityTab.fillUI(search);
						// DialogFragment.dismiss does not pass through onCancel, so the retained
						// fragment is removed here first.
						if (isDialog()) {
							// Remove the retained fragment before dismissing
							removeRetainedFragment();
							dismiss();
						} else {
							activity.finish();
						}
					}
				}
			}
		} catch (Throwable t) {
			// Any failure is logged and the list stays open.
			Utilities.print(t);
		}
	}
}
