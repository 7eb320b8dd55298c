/*
 * Builds the flight filter menu as a list of six entries: airlines, stops, airport, price, times
 * and flight duration. Each entry is a FilterDialogModel pairing an icon and title resource with
 * the fragment that edits that filter. onCreate must run before addItems, because it obtains the
 * running FlightFiltersController whose airline and stop filter items the list entries wrap.
 * Applying or resetting filters is delegated to the FlightsController singleton. When the screen
 * is not shown as a dialog, the header buttons open the flight search dialog and the recent flight
 * searches.
 */
package com.pelratra.android.flight.filter.tab;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.FilterListFragment;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.filter.AirportFilterTabActivity;
import com.pelratra.android.flight.filter.AirportFragment;
import com.pelratra.android.flight.filter.DepartFilterActivity;
import com.pelratra.android.flight.filter.DurationFilterDialogFragment;
import com.pelratra.android.flight.filter.FlightFilterActivity;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.filter.FlightFilter;
import com.pelratra.android.flight.model.tab.FilterDialogModel;
import com.pelratra.android.flight.tab.FlightFragment;
import com.pelratra.android.hotel.filter.PriceFilterActivity;
import com.pelratra.android.recentsearch.RecentSearchFlightFragment;

import java.util.Vector;

public class FlightFilterFragment extends BaseFilterMainFragment
{
    /**
     * Assigned in onCreate and read by addItems, so its airline and stop lists come from whichever
     * controller instance was running when the fragment was created.
     */
    private FlightFiltersController filterController = null;
    
    
//******************************************************************************
// BASE METHODS
//******************************************************************************
    protected Handler getHandler()
    {
        // No handler is supplied to the base fragment.
        return null;
    }
	
    
    protected void nullifier()
    {
        
    }
    
    
    protected void onItemSelected(int itemIndex)
    {
        // The true flag marks a row selection, while doFilterLogging passes false for the same
        // logging call.
        FlightFilterActivity.doFilterLogging(getApplicationContext(), itemIndex, true);
    }    
    
    
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	filterController = FlightFiltersController.getRunningInstance();
    	// With no controller running yet, boundary conditions are first initialised through
    	// FlightsController, then the instance is fetched again and its filter sets are loaded
    	// with the application context.
    	if (filterController == null)
    	{
    		FlightsController.getInstance().initFiltersBoundryConditions();
    		filterController = FlightFiltersController.getRunningInstance();
    		filterController.updateFilterSets(getApplicationContext());
    	}
        
        // Runs whichever branch above was taken, so it always acts on the controller held in
        // filterController.
        filterController.getClone();
    }
    
    
    public void addItems()
    {
        // Existing rows are removed first so repeated calls rebuild the list instead of appending
        // a second set of six entries.
        if (adapter.getListItems() != null && adapter.getCount() > 0)    
        {
            adapter.getListItems().removeAllElements();
            adapter.notifyDataSetChanged();
        }
        
//******************************************************************************
// 1. AIRLINES (WITH CHECK BOX FILTER)
//******************************************************************************
        Vector<FlightFilter> filterItems = filterController.getFilterItems(FlightFiltersController.OPTION_AIRLINE);
        // List-type filters wrap the controller's items for one option in a generic
        // FilterListFragment, so checked choices act on those FlightFilter objects.
        FilterListFragment<FlightFilter> listFragment = new FilterListFragment<FlightFilter>(filterItems);
        FilterDialogModel filterModel = new FilterDialogModel(R.drawable.filter_airlines, 2131427543, listFragment);
        
        // Each list entry gets its own bundle with the label shown above its choices, stored under
        // the key "filterListChooseLabel".
        Bundle bundle = new Bundle();
        bundle.putString("filterListChooseLabel", getString(2131429282));
        filterModel.setBundle(bundle);
        adapter.addItem(filterModel);
        
//******************************************************************************
// 2. STOPS
//******************************************************************************
        filterItems = filterController.getFilterItems(FlightFiltersController.OPTION_STOPS);
        // Stops use the same list, model and bundle pattern as airlines, with their own icon,
        // title and label.
        FilterListFragment<FlightFilter> listFragment1 = new FilterListFragment<FlightFilter>(filterItems);
        FilterDialogModel filterModel1 = new FilterDialogModel(R.drawable.filter_stops, 2131427542, listFragment1);
        
        Bundle bundle1 = new Bundle();
        bundle1.putString("filterListChooseLabel", getString(2131429283));
        filterModel1.setBundle(bundle1);
        adapter.addItem(filterModel1);
        
        
//******************************************************************************
// 3. AIRPORT
//******************************************************************************
        if (FlightSearch.getSearchCurrent().isMultiCity())
        	adapter.addItem(new FilterDialogModel(R.drawable.filter_airport, 2131427544, new AirportFilterTabActivity()));
        else
        	adapter.addItem(new FilterDialogModel(R.drawable.filter_airport, 2131427544, new AirportFragment()));
       

//******************************************************************************
// 4. PRICE
//******************************************************************************
        adapter.addItem(new FilterDialogModel(R.drawable.filter_price, 2131427546, new PriceFilterActivity(PriceFilterActivity.TYPE.FLIGHT)));


//******************************************************************************
// 5. TIMES
//******************************************************************************
        adapter.addItem(new FilterDialogModel(R.drawable.filter_time, 2131427545, new DepartFilterActivity()));

        
//**************************************
// 6. FLIGHT DURATION IN TIME - dialog
//**************************************
        adapter.addItem(new FilterDialogModel(R.drawable.filter_time, 2131429408, new DurationFilterDialogFragment()));

        // One notification after all rows are added refreshes the list once with the full set.
        adapter.notifyDataSetChanged();
    }
    

    
    public void onActivityCreated(Bundle savedInstanceState)
    {
		super.onActivityCreated(savedInstanceState);

		// In special mode the right header button takes its label from the current flight search.
		if (isSpecialMod && headerButtonSecond != null)
			headerButtonSecond.setText(FlightSearch.getSearchCurrent().getHeaderTextResultButtonRight(getApplicationContext()));

		// in landscape, when not shown as a dialog, use the back button label passed with the intent
		if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) && !isDialog())
		{
			// Guards against a fragment with no activity or an activity without an intent.
			if ((getActivity() != null) && (getActivity().getIntent() != null))
			{
				Bundle b = getActivity().getIntent().getExtras();
				// The label is applied only when the extra exists and is not empty, otherwise the
				// layout's default text stays.
				if ((b != null) && (b.containsKey("HEADER_BACKBUTTON_LABEL")) && !Utilities.isEmpty(b.getString("HEADER_BACKBUTTON_LABEL")))
					((Button) mRootView.findViewById(R.id.headerButtonFirst)).setText(b.getString("HEADER_BACKBUTTON_LABEL"));
			}
		}
    }
    
    
//******************************************************************************
// OPTIONS 
//******************************************************************************
	public int getDialogStyleId()
	{
		return 2131296488;
	}
	
	
	public void resetFilterActivities()
	{
		// Resetting does not clear anything here, it only forces FlightsController to refresh the
		// result screen.
		FlightsController.getInstance().forceUpdateResultActivity();
	}

	
	public void applyFilters()
	{
		// The current result fragment is passed so FlightsController can apply the updated filter
		// set to those results.
		FlightsController.getInstance().updateFilterSet(FlightResultActivity.getFragmentResult());
	}
	
	
	public void doFilterLogging(int index)
	{
		// False separates this logging path from row selection in onItemSelected.
		FlightFilterActivity.doFilterLogging(getApplicationContext(), index, false);
	}

	
//******************************************************************************
// LISTENERS
//******************************************************************************
    protected void setAllListeners(boolean isToNullify)
    {
    	// The base listeners are set or cleared first, and the header buttons below are handled on
    	// top of them.
    	super.setAllListeners(isToNullify);
    	
    	// The header buttons are wired only for the full-screen form, never when the fragment is
    	// shown as a dialog.
    	if (!isDialog())
    	{
    		// When isToNullify is true, null is passed so the listener is detached. Otherwise a
    		// click opens FlightFragment as a dialog.
    		setViewListener(headerButtonSecond, (!isToNullify) ? new View.OnClickListener()
			{
				public void onClick(View view)
				{
    				BaseDialogFragment.showDialog(getFragmentManager(), FlightFragment.class);
				}
			} : null);
	    	
	    	setViewListener(headerButtonImageRight, (!isToNullify) ? new View.OnClickListener()
			{
				public void onClick(View view)
				{
					// Opens the recent flight searches with the same fragment manager.
					RecentSearchFlightFragment.show(getFragmentManager());
				}
			} : null);
    	}
    }
}
