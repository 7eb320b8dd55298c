/*
 * Builds the hotel filter screen as four tabs: a price slider, a stars list, a chains list and a
 * name search, each fed from the running HotelFiltersController. onCreate calls getClone on the
 * controller before any tab is built, restoreFilters later calls activateCloneFilter, and
 * applyFilters checks the applied filters and hands them to the hotel result fragment. The chosen
 * tab index is kept in a static field, so a new instance of the screen reopens on the last tab.
 * doFilterLogging turns a tab index into an event label tied to the current search id.
 */
package com.pelratra.android.hotel.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.FilterListFragment;
import com.pelratra.android.common.uicomponents.radiogrouptabcontroll.FilterTabActivity;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelFiltersController;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.hotel.model.filter.HotelFilter;
import com.pelratra.android.hotel.model.filter.StarsFilterListFragment;

import java.util.Vector;

public class HotelFilterActivity extends FilterTabActivity {

    /**
     * Static, so the value is shared by every instance and outlives the activity for as long as
     * the process lives.
     */
    private static int tabIndex = 0;
    /**
     * Stays false until onCreate has restored the saved tab, so tabIndexChanged neither stores nor
     * logs any index change raised while the tabs are being set up.
     */
    private boolean isToUpdateIndex = false;

    private HotelFiltersController filterController = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filterController = HotelFiltersController.getRunningInstance();
        // Runs before the tabs read their filter items, and it must run before restoreFilters can
        // call activateCloneFilter.
        filterController.getClone();

        // The order of the addTab calls fixes the tab indexes that doFilterLogging switches on: 0
        // price, 1 stars, 2 chains, 3 name.
        addTab(getString(R.string.CattabPriceFilter), new PriceFilterDoubleSliderActivity(PriceFilterActivity.TYPE.HOTEL), R.drawable.filter_price, false);

        Vector<HotelFilter> filterItems = filterController.getFilterItems(HotelFiltersController.FILTER_BY_STARS);
        StarsFilterListFragment starsList = new StarsFilterListFragment(filterItems);
        addTab(getString(R.string.CattabStars), starsList, R.drawable.filter_stars, false);

        filterItems = filterController.getFilterItems(HotelFiltersController.FILTER_BY_CHAIN);
        FilterListFragment<HotelFilter> listFragment = new FilterListFragment<HotelFilter>(filterItems);
        addTab(getString(R.string.CattabBrands), listFragment, R.drawable.filter_brands, false);

        NameFilterActivity nameFilterFragment = new NameFilterActivity();
        addTab(getString(R.string.CattabName), nameFilterFragment, R.drawable.filter_name, false);

        // All tabs must be added and committed before setCurrentTab can select one by index.
        commit();

        setCurrentTab(tabIndex);
        updateTabsStatus();
        isToUpdateIndex = true;
    }

    public void tabIndexChanged(int index) {
        super.tabIndexChanged(index);
        if (isToUpdateIndex) {
            // Reads the index back from the base class rather than using the argument, then logs
            // it with modified set to true, so only the Price tab (index 0) produces an event
            // here.
            tabIndex = getCurrentTabIndex();
            doFilterLogging(getApplicationContext(),
                    tabIndex, true);
        }
    }

    @Override
    protected void setAllListeners(boolean listenerFlag) {
    }

    public void restoreFilters() {
        filterController.activateCloneFilter();
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {
    }

    public void resetFilterActivities() {
        HotelController.getController().forceUpdateResultActivity();
    }

    public void applyFilters() {
        // Applied state is checked on the controller before the filter set is pushed to the result
        // fragment.
        HotelFiltersController.getRunningInstance().checkFiltersApplied();
        HotelController.getController().updateFilterSet(HotelResultActivity.getFragmentResult());
    }

    private static void logLocalytics(Context c, String label) {
        // Nothing is logged when there is no current search or its search id is empty.
        if (HotelSearch.getSearchCurrent() != null) {
            String searchId = HotelSearch.getSearchCurrent().getCurrentSearchID();
            if (!Utilities.isEmpty(searchId)) {
                EventsTracker.getInstance(Utilities.getContext());
                EventsTracker.netLog(c, label, "searchid", searchId);
            }
        }
    }

    protected void doFilterLogging(int index) {
        doFilterLogging(getApplicationContext(), index, false);
    }

    /**
     * Worked cases: modified with index 0 stays 0 and logs price; modified with index 2 becomes -1
     * and logs nothing; unmodified with index 0 becomes -1; unmodified with index 2 logs the
     * brands label.
     */
    public static void doFilterLogging(Context c, int index, boolean modified) {

        //Log only the Price tab when modified, otherwise every tab but Price.
        if (modified) {
            index = (index == 0) ? 0 : -1;
        } else {
            index = (index == 0) ? -1 : index;
        }

        // An index above 3 passes the check but matches no case, so nothing is logged.
        if (index > -1) {
            switch (index) {
                case 0: //Price
                    logLocalytics(c, "/home/hotels/results/filter/price");
                    break;
                case 1: //Stars
                    logLocalytics(c, "/home/hotels/results/filter/stars");
                    break;
                case 2: //Chains
                    logLocalytics(c, "/home/hotels/results/filter/brands");
                    break;
                case 3: //Name
                    logLocalytics(c, "/home/hotels/results/filter/name");
                    break;
            }
        }
    }
}
