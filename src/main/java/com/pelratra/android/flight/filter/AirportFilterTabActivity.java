/*
 * Shows one airport-filter page per leg of the current flight search inside a TabHost. The
 * constructor builds one AirportFragment per leg. onCreateView adds one tab per leg, labelled with
 * that leg's origin and destination airport codes. A tab change swaps the matching leg fragment
 * into the single shared tab content frame. The selected tab is held in a static field, so a
 * recreated instance reopens on the same leg; the summary string adds up the item counts of all
 * leg fragments.
 */
package com.pelratra.android.flight.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.flight.model.FlightSearch;

import java.util.ArrayList;
import java.util.List;

public class AirportFilterTabActivity extends BaseTabFragment implements TabHost.OnTabChangeListener {

    /**
     * Static, so it is shared by every instance and outlives one view; onTabChanged writes it and
     * the constructor resets it to 0 when it is out of range for the new leg count.
     */
    private static int tabIndex = 0;
    private TabHost mTabHost = null;
    /**
     * Copy of tabIndex taken in onCreateView, before onActivityCreated moves the current tab, so
     * the previously selected leg can be reselected at the end of onActivityCreated.
     */
    int tabIndexLocal = -1;


    @Override
    public int getDialogStyleId() {
        return 2131296488;
    }


    protected List<AirportFragment> fragmentList;

    @Override
    protected Handler getHandler() {
        return null;
    }


    public AirportFilterTabActivity() {
        super();

        if (fragmentList == null) {
            fragmentList = new ArrayList<AirportFragment>();
        }
        // Needs a current search to exist when the fragment is constructed; a search with zero
        // legs leaves fragmentList empty.
        int totalLegs = FlightSearch.getSearchCurrent().getLegsCount();


        for (int index = 0; index < totalLegs; index++) {
            AirportFragment fragment = new AirportFragment(index);
            Bundle arguments;
            // A bundle the fragment already holds is reused, so anything placed in it earlier is
            // kept alongside the "tabIndex" key.
            if (fragment.getArguments() != null) {
                arguments = fragment.getArguments();
            }
            else {
                arguments = new Bundle();
            }
            fragment.setArguments(arguments);
            arguments.putInt("tabIndex", index);

            fragmentList.add(fragment);
        }

        // Example: tabIndex was 2 from an earlier three-leg search and the new search has two
        // legs, so 2 >= 2 and the tab falls back to 0.
        if (tabIndex >= fragmentList.size())tabIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isSpecialMod) {
            mRootView = (ViewGroup) inflater.inflate(2130903336, container, false);
        }
        else {
            mRootView = (ViewGroup) inflater.inflate(2130903075, container, false);
        }

        // Must run before tabs are added and selected below, since those steps can rewrite the
        // static field through onTabChanged.
        tabIndexLocal = tabIndex;
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();

        setUpTabs();

        return mRootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // TabHost ignores setCurrentTab for the tab that is already current. Moving to the last
        // tab first makes the final setCurrentTab(tabIndexLocal) a real change for any other saved
        // tab. When the saved tab is the last one, its fragment is loaded directly here instead.
        // Example with three legs: saved tab 1 moves 0 to 2 to 1; saved tab 2 moves 0 to 2 and
        // calls updateTab(2).
        if (mTabHost.getCurrentTab() == 0) {
            int lastTab = fragmentList.size() - 1;
            mTabHost.setCurrentTab(lastTab);
            if (tabIndex == lastTab) {
                updateTab(lastTab);
            }
        }
        super.onActivityCreated(savedInstanceState);
        mTabHost.setCurrentTab(tabIndexLocal);
    }


    private void setUpTabs() {
    
    	int totalTabs = fragmentList.size();
    
    	// Creating a tab for each leg
    	for (int count = 0; count < totalTabs; count++) {
    
    		// Each tab gets a tag built from its leg position; onTabChanged reads the index from
    		// the host rather than parsing this tag.
    		TabHost.TabSpec spec = mTabHost.newTabSpec("AirportFilterActivity" + count);
    		
    		spec.setIndicator(FlightSearch.getSearchCurrent().getLeg(count).getOrigin().getAirportCode() + "-"
                           + FlightSearch.getSearchCurrent().getLeg(count).getDestination().getAirportCode());
    		//This will return the ID of FrameLayout object.
    		spec.setContent(android.R.id.tabcontent);
    		
    		mTabHost.addTab(spec);
    	}
    
    }


    @Override
    public void setTargetFragment(Fragment fragment, int requestCode) {
        super.setTargetFragment(fragment, requestCode);
        // Passes the target on to the leg fragment for the selected tab, so results from the
        // visible page reach the same target; a failure here leaves the base call above in effect.
        try {
            AirportFragment f = fragmentList.get(tabIndex);
            f.setTargetFragment(fragment, requestCode);
        } catch (Throwable e) {
        }
    }


    private void updateTab(int tabIndex) {

        // replace keeps exactly one leg fragment in the frame, and with no back stack the Back key
        // does not step through earlier tabs.
        FragmentTransaction ft = getFragmentManager().beginTransaction().disallowAddToBackStack();

        AirportFragment fragment = fragmentList.get(tabIndex);
        if (getTargetFragment() != null) {
            fragment.setTargetFragment(getTargetFragment(), 0);
        }
        ft.replace(android.R.id.tabcontent, fragment);
        ft.commit();
    }


    @Override
    public void onTabChanged(String tabId) {
        try {
            // Stores the new tab in the static field so that nullifier, setTargetFragment and the
            // next instance all see the current leg.
            tabIndex = mTabHost.getCurrentTab();
            updateTab(tabIndex);
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    @Override
    protected void setAllListeners(boolean isToNullify) {
        super.setAllListeners(isToNullify);

        // Passing true detaches this listener, so tab changes during teardown do not start
        // fragment transactions.
        mTabHost.setOnTabChangedListener(isToNullify ? null : this);
    }


    @Override
    protected void nullifier() {
        // The fragment removed is the one at tabIndex, which is the one updateTab last put in the
        // frame; the host is then emptied and dropped.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(fragmentList.get(tabIndex)).commit();

        FrameLayout layout = (FrameLayout) findViewById(android.R.id.tabcontent);
        layout.removeAllViews();

        mTabHost.clearAllTabs();
        mTabHost.clearFocus();

        mTabHost = null;
    }


    @Override
    public boolean isTabEnabled() {
        // True as soon as any leg fragment reports an applied filter; with no legs it is false.
        for (int index = 0; index < fragmentList.size(); index++) {
            if (fragmentList.get(index).isTabEnabled()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getSelectedFilterDisplayString(Context context) {
        // Counts are summed over all legs. Example: legs with 5 and 4 items and 3 selected in
        // total give the formatted string with "3"; 0 selected or 9 of 9 selected give the two
        // fixed strings.
        int itemsTotalCount = 0;
        int itemsSelectedCount = 0;
        for (AirportFragment frag : fragmentList) {
            itemsTotalCount += frag.getItemsTotalCount();
            itemsSelectedCount += frag.getItemsSelectedCount();
        }

        String displayString;
        if (itemsSelectedCount == 0) {
            displayString = context.getString(2131427552);
        }
        else if (itemsSelectedCount != itemsTotalCount) {
            displayString = Utilities.stringFormat(context, 2131429286, Integer.toString(itemsSelectedCount));
        }
        else {
            displayString = context.getString(2131427551);
        }
        return displayString;
    }

}
