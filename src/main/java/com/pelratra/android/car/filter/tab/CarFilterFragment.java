/*
 * Builds the filter tabs for car search results and hands filter changes back to the car
 * controller. onCreate looks up the running CarFiltersController and calls getClone on it.
 * addItems then fills the adapter with six tabs in a fixed order: location, agency, class, price,
 * make and options. The four list tabs take their entries from the controller by category key,
 * while price and options use their own screens. In special mode, outside dialog use, two header
 * buttons open the car search dialog and the recent car searches.
 */
package com.pelratra.android.car.filter.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.filter.CarFilterActivity;
import com.pelratra.android.car.filter.CarFiltersController;
import com.pelratra.android.car.filter.FilterOptionsActivity;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.car.model.filter.CarFilter;
import com.pelratra.android.car.tab.CarFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.model.FilterListFragment;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.model.tab.FilterDialogModel;
import com.pelratra.android.hotel.filter.PriceFilterActivity;
import com.pelratra.android.recentsearch.RecentSearchCarFragment;

import java.util.Vector;

public class CarFilterFragment extends BaseFilterMainFragment
{
    /**
     * Taken from the running controller in onCreate or, failing that, looked up again in addItems;
     * stays null while no controller is running.
     */
    private CarFiltersController filterController = null;

    public CarFilterFragment()
    {
        super ();
    }

    @Override
    public int getDialogStyleId()
    {
        return 2131296490;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        filterController = CarFiltersController.getRunningInstance();
        if (filterController != null)
            filterController.getClone();
    }

    @Override
    public void addItems()
    {
        // Clears any tabs from an earlier call first, so calling addItems again rebuilds the list
        // instead of appending a second set of six.
        if(adapter.getListItems() != null && adapter.getCount() > 0)
        {
            adapter.getListItems().removeAllElements();
            adapter.notifyDataSetChanged();
        }
        // If the controller is still missing after a second lookup, the method returns here and
        // leaves the adapter empty after the clear above.
        if(filterController == null)
        {
            filterController = CarFiltersController.getRunningInstance();
            if(filterController == null)
                return;
            else
                filterController.getClone();
        }
        // The category key selects which filter entries each list tab shows, and the order of the
        // addItem calls below is the order of the tabs.
        Vector<CarFilter> filterItems = filterController.getFilterItems("Car Location");
        FilterListFragment<CarFilter> listFragment = new FilterListFragment<CarFilter>(filterItems);
        adapter.addItem(new FilterDialogModel(R.drawable.car_location_tab_icon, 2131428869, listFragment));
        filterItems = filterController.getFilterItems("Car Agency");
        FilterListFragment<CarFilter> agencyListFragment = new FilterListFragment<CarFilter>(filterItems);
        adapter.addItem(new FilterDialogModel(R.drawable.filter_agency, 2131428872, agencyListFragment));
        filterItems = filterController.getFilterItems("Car Class");
        FilterListFragment<CarFilter> classListFragment = new FilterListFragment<CarFilter>(filterItems);
        adapter.addItem(new FilterDialogModel(R.drawable.filter_class, 2131428871, classListFragment));
        // Price gets no entries from the controller; its tab wraps a price screen set up for the
        // car type.
        adapter.addItem(new FilterDialogModel(R.drawable.filter_price, 2131428870, new PriceFilterActivity(PriceFilterActivity.TYPE.CAR)));
        filterItems = filterController.getFilterItems("Car Make");
        FilterListFragment<CarFilter> makeListFragment = new FilterListFragment<CarFilter>(filterItems);
        adapter.addItem(new FilterDialogModel(R.drawable.filter_brands, 2131428873, makeListFragment));
        adapter.addItem(new FilterDialogModel(R.drawable.filter_check, 2131428958, new FilterOptionsActivity()));
        // A single notify after all six adds refreshes the list once.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Handler getHandler()
    {
        // No handler is given to the base class.
        return null;
    }

    @Override
    protected void nullifier()
    {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The second header button is shown only outside dialog use and takes its label from the
        // current car search, while the right image button is shown in special mode in either
        // case.
        if (isSpecialMod)
        {
            if (headerButtonSecond != null && !isDialog())
            {
                headerButtonSecond.setVisibility(android.view.View.VISIBLE);
                headerButtonSecond.setText(CarSearch.getSearchCurrent().getHeaderTextResultButtonRight(getApplicationContext()));
            }
            if (headerButtonImageRight != null)
                headerButtonImageRight.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void resetFilterActivities()
    {
        // Reset is handed entirely to the controller's forced update of the result screen.
        CarController.getInstance().forceUpdateResultActivity();
    }

    @Override
    public void applyFilters()
    {
        // Passes the result fragment held by CarResultActivity so the controller applies the
        // filter set to it.
        CarController.getInstance().updateFilterSet(CarResultActivity.getFragmentResult());
    }

    @Override
    public void doFilterLogging(int itemIndex)
    {
        // Logs with false as the last argument; onItemSelected makes the same call with true.
        CarFilterActivity.doFilterLogging(getApplicationContext(), itemIndex, false);
    }
    
    @Override
    protected void setAllListeners(boolean isToNullify) {
        super.setAllListeners(isToNullify);
        // Header listeners are wired only outside dialog use; with isToNullify true each button
        // gets a null listener, which detaches it.
        if (isDialog() == false)
        {
            setViewListener(headerButtonSecond, isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View arg0) 
                {
                    BaseDialogFragment.showDialog(getFragmentManager(), CarFragment.class);
                }
            });
            
            setViewListener(headerButtonImageRight, isToNullify ? null : 
                new View.OnClickListener() {
                @Override
                public void onClick(View arg0) 
                {
                    RecentSearchCarFragment.show(getFragmentManager());
                }});
        }
    }

    @Override
    protected void onItemSelected(int itemIndex)
    {
        CarFilterActivity.doFilterLogging(getApplicationContext(), itemIndex, true);
    }
}
