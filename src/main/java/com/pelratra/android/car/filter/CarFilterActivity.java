/*
 * Hosts the car-result filter screen as six tabs (location, agency, class, price, brand, options)
 * over the filter sets held by the running CarFiltersController. onCreate snapshots the current
 * filters with getClone before it builds any tab, so restoreFilters can later roll the controller
 * back to that snapshot, while applyFilters hands the current sets to CarController. The last tab
 * shown is kept in a static field and reselected the next time the screen opens. Tab views are
 * logged through the static doFilterLogging, which sends a path together with the current search
 * id.
 */
package com.pelratra.android.car.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.car.model.filter.CarFilter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.FilterListFragment;
import com.pelratra.android.common.uicomponents.radiogrouptabcontroll.FilterTabActivity;
import com.pelratra.android.hotel.filter.PriceFilterActivity;

import java.util.Vector;

public class CarFilterActivity extends FilterTabActivity {



	/**
	 * Stays false until every tab is added and the saved tab selected, so tab changes made while
	 * building neither overwrite sTabIndex nor log.
	 */
	private boolean mUpdateIndex = false;
	/**
	 * Static, so the selected tab outlives this activity and is restored on the next onCreate.
	 */
	private static int sTabIndex;
	private CarFiltersController mFilterController = null;

	/**
	 * isPrice picks which pages may log: with true only page 3 (price) passes, with false every
	 * page except 3 passes; a rejected page becomes -1 and nothing is logged. For example (2,
	 * true) logs nothing, while (2, false) logs the class path.
	 */
	public static void doFilterLogging(Context context, int whichPage, boolean isPrice) {

		if (isPrice) {
			if ((whichPage != 3)) {
				whichPage = -1;
			}
		} else {
			if (whichPage == 3) {
				whichPage = -1;
			}
		}

		// Page numbers follow the order tabs are added in onCreate; numbers outside 0 to 5 fall to
		// the default case and are ignored.
		if (whichPage > -1) {
			switch (whichPage) {
			case 0:
				logLocalytics(context, "/home/cars/results/filter/location");
				break;

			case 1:
				logLocalytics(context, "/home/cars/results/filter/agency");
				break;

			case 2:
				logLocalytics(context, "/home/cars/results/filter/class");
				break;

			case 3:
				logLocalytics(context, "/home/cars/results/filter/price");
				break;

			case 4:
				logLocalytics(context, "/home/cars/results/filter/brand");
				break;

			case 5:
				logLocalytics(context, "/home/cars/results/filter/options");
				break;
			default:
				break;
		}

	}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mFilterController = CarFiltersController.getRunningInstance();
		// Without a running controller there are no filter sets to show, so the screen closes at
		// once.
		if (mFilterController == null) {
			Utilities.print("Filter Controller is null");
			finish();
		} else {
			// Taken before any tab can change a filter; restoreFilters rebuilds the live sets from
			// this snapshot.
			mFilterController.getClone();

			// Set each tab
			

			Vector<CarFilter> locationItems = mFilterController
					.getFilterItems("Car Location");
			FilterListFragment<CarFilter> locationAdapter = new FilterListFragment<CarFilter>(
					locationItems);
			addTab(getString(R.string.CAR_LOCATION_filter),
					locationAdapter, R.drawable.car_location_tab_icon,
					false);

			Vector<CarFilter> agencyItems = mFilterController
					.getFilterItems("Car Agency");
			FilterListFragment<CarFilter> agencyAdapter = new FilterListFragment<CarFilter>(
					agencyItems);
			addTab(getString(R.string.flight_agencies), agencyAdapter,
					R.drawable.filter_agency, false);

			Vector<CarFilter> classItems = mFilterController
					.getFilterItems("Car Class");
			FilterListFragment<CarFilter> classAdapter = new FilterListFragment<CarFilter>(
					classItems);
			addTab(getString(R.string.flight_class), classAdapter,
					R.drawable.filter_class, false);

			// Added at position 3, matching the price case in doFilterLogging.
			addTab(getString(R.string.flight_prices), new PriceFilterActivity(
					PriceFilterActivity.TYPE.CAR),
					R.drawable.filter_price, false);

			Vector<CarFilter> brandItems = mFilterController
					.getFilterItems("Car Make");
			FilterListFragment<CarFilter> brandAdapter = new FilterListFragment<CarFilter>(
					brandItems);
			addTab(getString(R.string.flight_brand), brandAdapter,
					R.drawable.filter_brands, false);

			addTab(getString(R.string.car_options),
					new FilterOptionsActivity(), R.drawable.filter_check,
					false);

			commit();

			// Selected after commit so the tab at sTabIndex already exists.
			setCurrentTab(sTabIndex);
			updateTabsStatus();
			mUpdateIndex = true;
		}
	}

	@Override
	public void tabIndexChanged(int tabIndex) {
		super.tabIndexChanged(tabIndex);
		if (mUpdateIndex) {
			sTabIndex = getCurrentTabIndex();
			// Passing true means only a switch to the price tab is logged from here.
			doFilterLogging(getApplicationContext(), sTabIndex, true);
		}
	}

	@Override
	public void applyFilters() {
		CarController.getInstance().updateFilterSet(
				CarResultActivity.getFragmentResult());

	}

	@Override
	protected void doFilterLogging(int pageNum) {
		// Passing false logs any page except the price page.
		doFilterLogging(getApplicationContext(), pageNum, false);
	}

	private static void logLocalytics(Context context, String loc) {
		
		// Logs only when a search exists and its id is non-empty, since every event carries that
		// id.
		if(CarSearch.getSearch() != null){
			String searchID = CarSearch.getSearch().getCurrentSearchID();
			if (!Utilities.isEmpty(searchID)) {
				EventsTracker.getInstance(Utilities.getContext());
				EventsTracker.netLog(context, loc, "searchid", searchID);
			}
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {

	}

	@Override
	public void restoreFilters() {
		// Relies on the snapshot taken by getClone in onCreate.
		CarFiltersController.getRunningInstance().activateCloneFilter();

	}

	@Override
	public void resetFilterActivities() {
		CarController.getInstance().forceUpdateResultActivity();
	}

}
