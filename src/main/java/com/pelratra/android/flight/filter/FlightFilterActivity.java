/*
 * Hosts the flight filter tabs in a fixed order: airlines, stops, airports, price, departure time
 * and duration, which gives them indices 0 to 5. onCreate makes sure a running
 * FlightFiltersController exists, clones its current filters, builds the tabs and reopens the tab
 * last chosen. restoreFilters reactivates that clone, and applyFilters pushes the filter set to
 * the result fragment. resetFilterActivities forces the result view to update. Tab changes are
 * logged with the current search ID.
 */
package com.pelratra.android.flight.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.FilterListFragment;
import com.pelratra.android.common.uicomponents.radiogrouptabcontroll.FilterTabActivity;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.filter.FlightFilter;
import com.pelratra.android.hotel.filter.PriceFilterActivity;

import java.util.Vector;

public class FlightFilterActivity extends FilterTabActivity {
	private FlightFiltersController filterController = null;
	/**
	 * Stays false until every tab is built, so tabIndexChanged calls made during onCreate neither
	 * overwrite tabIndex nor log.
	 */
	private boolean isToUpdateIndex = false;
	/**
	 * Static, so the last chosen tab is kept across instances of this activity within the process
	 * and reopened by setCurrentTab.
	 */
	private static int tabIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		filterController = FlightFiltersController.getRunningInstance();

		// if we lost the filter controller somehow, create a new one and use it to configure the dialog
		if (filterController == null) {
			FlightsController.getInstance().initFiltersBoundryConditions();
			filterController = FlightFiltersController.getRunningInstance();
			filterController.updateFilterSets(this);
		}

		// Clone the current filter configuration.
		filterController.getClone();

		Vector<FlightFilter> filterItems = filterController.getFilterItems(FlightFiltersController.OPTION_AIRLINE);

		FilterListFragment<FlightFilter> listFragment = new FilterListFragment<FlightFilter>(filterItems);
		addTab(getString(2131427543), listFragment, R.drawable.filter_airlines, false);

		filterItems = filterController.getFilterItems(FlightFiltersController.OPTION_STOPS);
		FilterListFragment<FlightFilter> stopsListFragment = new FilterListFragment<FlightFilter>(filterItems);
		addTab(getString(2131427542), stopsListFragment, R.drawable.filter_stops, false);

		// Multi-city searches get a nested airport tab activity; other searches get a single
		// airport fragment.
		if (FlightSearch.getSearchCurrent().isMultiCity()) {
			addTab(getString(2131427544), new AirportFilterTabActivity(), R.drawable.filter_airport, false);
		}
		else {
			addTab(getString(2131427544), new AirportFragment(), R.drawable.filter_airport, false);
		}
		addTab(getString(2131427546), new com.pelratra.android.hotel.filter.PriceFilterActivity(PriceFilterActivity.TYPE.FLIGHT),
		        R.drawable.filter_price, false);

		DepartFilterActivity timeFragment = new DepartFilterActivity();
		Bundle newBundle = new Bundle();
		// The departure-time tab receives index 0 in its arguments.
		newBundle.putInt("index", 0);
		timeFragment.setArguments(newBundle);
		addTab(getString(2131427545), timeFragment, R.drawable.filter_time, false);

		// The duration tab uses the same icon as the departure-time tab.
		addTab(getString(2131429408), new DurationFilterDialogFragment(), R.drawable.filter_time, false);

		commit();
		setCurrentTab(tabIndex);
		updateTabsStatus();
		isToUpdateIndex = true;
	}

	@Override
	public void restoreFilters() {
		FlightFiltersController.getRunningInstance().activateCloneFilter();
	}

	@Override
	public void resetFilterActivities() {
		FlightsController.getInstance().forceUpdateResultActivity();
	}

	@Override
	public void applyFilters() {
		FlightsController.getInstance().updateFilterSet(FlightResultActivity.getFragmentResult());
	}

	@Override
	public void tabIndexChanged(int index) {
		super.tabIndexChanged(index);
		if (isToUpdateIndex) {
			tabIndex = getCurrentTabIndex();
			doFilterLogging(getApplicationContext(), tabIndex, true);
		}
	}

	@Override
	protected void doFilterLogging(int index) {
		doFilterLogging(getApplicationContext(), index, false);
	}

	public static void doFilterLogging(Context ctx, int index, boolean doForPriceAndTimeOnly) {

		/*
		 * Tabs 3 and 4 (price and departure time) are logged only when doForPriceAndTimeOnly is set;
		 * all other tabs are logged only when it is not. Logging requires the current search ID.
		 */

		if (doForPriceAndTimeOnly) {
			// With the flag set, index 2 becomes -1 and nothing is logged, while 4 is logged as
			// times. Index 5, the duration tab, passes the flag check when the flag is clear but
			// falls to the default case, so it is never logged.
			if (index != 3 && index != 4)
				index = -1;
		}
		else {
			if (index == 3 || index == 4)
				index = -1;
		}

		if (index > -1) {
			switch (index) {
			case 0:
				logLocalytics(ctx, "/home/flights/results/filter/airlines");
				break;

			case 1:
				logLocalytics(ctx, "/home/flights/results/filter/stops");
				break;

			case 2:
				logLocalytics(ctx, "/home/flights/results/filter/airports");
				break;

			case 3:
				logLocalytics(ctx, "/home/flights/results/filter/price");
				break;

			case 4:
				logLocalytics(ctx, "/home/flights/results/filter/times");
				break;

			default:
				break;
			}
			
		}
	}

	private static void logLocalytics(Context ctx, String context) {
		// Logs only when a current search exists and its ID is not empty; the ID is sent under the
		// key "searchid".
		if (FlightSearch.getSearchCurrent() != null) {
			String searchID = FlightSearch.getSearchCurrent().getCurrentSearchID();
			if (!Utilities.isEmpty(searchID)) {
				EventsTracker.getInstance(Utilities.getContext());
				EventsTracker.netLog(ctx, context, "searchid", searchID);
				
			}
		}
	}

	@Override
	protected Handler getHandler() {

		return null;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

	}

	@Override
	protected void nullifier() {
		
	}
}
