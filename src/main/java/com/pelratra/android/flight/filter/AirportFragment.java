/*
 * Builds the airport filter checklist for one leg of the current flight search. Origin and
 * destination airports are always shown; layover airports and a same-airport option are added only
 * when the search is not multi-city. The filter item lists come from the running
 * FlightFiltersController in the constructor. onCreate wraps them in FilterAdapters, and
 * onActivityCreated turns each adapter into rows of the layout through fillUI and addRows. Row
 * clicks and All/None buttons change the items' selected flags and the row checkboxes together,
 * then call updateParent; the selected and total counts feed the summary string.
 */
package com.pelratra.android.flight.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.common.model.FilterAdapter;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.filter.FilterSet;
import com.pelratra.android.flight.model.filter.FlightFilter;

import java.util.Vector;

public class AirportFragment extends BaseTabFragment {

    /**
     * These keys both fetch item lists from the controller and choose the branch in fillUI and in
     * the All/None listener.
     */
    private final String FILTER_TYPE_LAYOVER = FlightFiltersController.FILTER_AIRPORTS_LAYOVER;
    private final String FILTER_TYPE_ORIGIN = FlightFiltersController.FILTER_AIRPORTS_ORIGIN;
    private final String FILTER_TYPE_DEST = FlightFiltersController.FILTER_AIRPORTS_DESTINATION;
    private final String FILTER_TYPE_SAME = FlightFiltersController.FILTER_AIRPORTS_SAME;

    FilterAdapter<FlightFilter> adapterLayover = null;
    FilterAdapter<FlightFilter> adapterOrigin = null;
    FilterAdapter<FlightFilter> adapterDest = null;
    /**
     * Layover items and the same-airport option stay null for multi-city searches, so the count
     * methods check them for null.
     */
    Vector<FlightFilter> itemsLayover = null;
    Vector<FlightFilter> itemsOrigin = null;
    Vector<FlightFilter> itemsDest = null;
    FlightFilter filterAirportSame = null;
    FlightSearch flightSearch = null;
    /**
     * Chooses which leg's origin and destination lists are loaded; it is saved in
     * onSaveInstanceState and restored in onCreate.
     */
    int legIndex = 0;
    private static final String STATE_LEG_INDEX = "airport_fragment_leg_index";


    /**
     * A recreated fragment is built through this constructor with leg 0; onCreate then reloads the
     * lists for the saved leg.
     */
    public AirportFragment() {
        this(0);
    }


    public AirportFragment(int legIndex) {
        super();

        this.legIndex = legIndex;
        // The filter item lists are fetched here from the running controller instance; origin and
        // destination are fetched again in onCreate when a saved leg index is restored.
        flightSearch = FlightSearch.getSearchCurrent();


        // Layover and same-airport data are only fetched for searches that are not multi-city;
        // onCreate and onActivityCreated test the same condition before using them.
        if (!flightSearch.isMultiCity()) {

            this.itemsLayover = FlightFiltersController.getRunningInstance().getFilterItems(FILTER_TYPE_LAYOVER);

            // Get  the filter- airports at the same Airport
            Vector filterSet = FlightFiltersController.getRunningInstance().getFilterSets();

            // The same-airport option is read only when the controller has filter sets; otherwise
            // filterAirportSame stays null and fillUI never builds its row.
            if(filterSet.size() != 0){
            FilterSet fsFlight = (FilterSet) filterSet.elementAt(5);

            this.filterAirportSame = (FlightFilter) fsFlight.getOptions().get(FILTER_TYPE_SAME);
            }

        }
        // Origin and destination lists are per leg, unlike the layover list above.
        this.itemsOrigin = FlightFiltersController.getRunningInstance().getFilterItems(FILTER_TYPE_ORIGIN, legIndex);
        this.itemsDest = FlightFiltersController.getRunningInstance().getFilterItems(FILTER_TYPE_DEST, legIndex);
    }


    @Override
    public int getDialogStyleId() {
        return 2131296488;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the per-leg lists are reloaded; the layover list and same-airport option do not
        // depend on legIndex.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LEG_INDEX)) {
            legIndex = savedInstanceState.getInt(STATE_LEG_INDEX, legIndex);
            this.itemsOrigin = FlightFiltersController.getRunningInstance().getFilterItems(FILTER_TYPE_ORIGIN, legIndex);
            this.itemsDest = FlightFiltersController.getRunningInstance().getFilterItems(FILTER_TYPE_DEST, legIndex);
        }

        // Adapters must exist before onActivityCreated calls fillUI. The layover adapter is built
        // under the same condition that lets fillUI reach its layover branch.
        if (!flightSearch.isMultiCity()) {
            adapterLayover = new FilterAdapter<FlightFilter>(this);
            adapterLayover.setListItems(itemsLayover);
        }
        adapterOrigin = new FilterAdapter<FlightFilter>(this);
        adapterOrigin.setListItems(itemsOrigin);
        adapterDest = new FilterAdapter<FlightFilter>(this);
        adapterDest.setListItems(itemsDest);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_LEG_INDEX, legIndex);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isSpecialMod) {
            mRootView = (ViewGroup) inflater.inflate(2130903380, container, false);
            // When shown inline instead of as a dialog, the inner header is taken out and the
            // background made transparent; a failure there leaves the inflated layout as it is.
            if (!isDialog()) {
                try {
                    LinearLayout layoutMain = (LinearLayout) mRootView;
                    if (layoutMain != null) {
                        View headerView = findViewById(R.id.layout_filter_header_inner);
                        layoutMain.removeView(headerView);
                    }
                    mRootView.setBackgroundColor(Color.TRANSPARENT);
                }
                catch (Exception e) {
                }
            }
        }
        else {
            mRootView = (ViewGroup) inflater.inflate(2130903192, container, false);
        }
        return mRootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!flightSearch.isMultiCity()) {
            findViewById(R.id.rl_main_layover).setVisibility(View.VISIBLE);
            LinearLayout layoverLayout = (LinearLayout) findViewById(R.id.llcntlayout_layover);
            fillUI(layoverLayout, FILTER_TYPE_LAYOVER);
            
            // The same-airport container is hidden here before it is filled.
            LinearLayout sameLayout = (LinearLayout) findViewById(R.id.rl_airports_same);

            sameLayout.setVisibility(View.GONE);
            
            if (filterAirportSame != null) {
                fillUI(sameLayout, FILTER_TYPE_SAME);
            }
            
        }

        findViewById(R.id.rl_main_origin).setVisibility(View.VISIBLE);
        LinearLayout originLayout = (LinearLayout) mRootView.findViewById(R.id.llcntlayout_origin);
        fillUI(originLayout, FILTER_TYPE_ORIGIN);

        findViewById(R.id.rl_main_dest).setVisibility(View.VISIBLE);
        LinearLayout destLayout = (LinearLayout) findViewById(R.id.llcntlayout_dest);
        fillUI(destLayout, FILTER_TYPE_DEST);


    }


    private LinearLayout addSeprator() {

        LinearLayout line = new LinearLayout(getActivity());
        // Drawn as a 1-pixel-high full-width line by the layout params addRows passes with it.
        line.setBackgroundColor(getActivity().getResources().getColor(2131165452));
        return line;
    }


    @Override
    protected Handler getHandler() {
        return null;
    }


    @Override
    protected void nullifier() {
    }


    @Override
    public boolean isTabEnabled() {
        // Depends only on the controller's airports option, so every leg fragment gives the same
        // answer.
        return FlightFiltersController.getRunningInstance().isFilterApplied(FlightFiltersController.OPTION_AIRPORTS);
    }


    private void fillUI(LinearLayout layout, String type) {

        FilterAdapter<FlightFilter> adapt = null;

        String headingText = null;

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);


        // The same-airport option is shown as a single row; the other types get a heading, a list
        // of rows and All/None buttons.
        if (type.equals(FILTER_TYPE_SAME)) {


       			// Borrows a row view from the destination adapter only for its row layout, so the
       			// destination list must have at least one item; text and checkbox are then
       			// overwritten.
       			View view = adapterDest.getView(0, null, layout);

       			FilterAdapter.RowWrapper wrapper = (FilterAdapter.RowWrapper) view.getTag();

        		// The checkbox shows the inverse of the option's selected flag. RowClickListener
        		// flips both the flag and the checkbox, so the inversion is kept on every click.
        		wrapper.filterCheckBox.setChecked(filterAirportSame.isSelected() ? false : true);

        		wrapper.filterText.setText(filterAirportSame.getDisplayName());

        		layout.addView(view);

        		view.setOnClickListener(new RowClickListener(this,filterAirportSame));

        }
        else {
            if (type.equals(FILTER_TYPE_ORIGIN)) {
                adapt = adapterOrigin;
                // Special mode uses this leg's origin city short name as the heading; otherwise a
                // fixed string resource is used.
                if (isSpecialMod) {
                    headingText = flightSearch.getLeg(legIndex).getOrigin().getCityNameShort();
                }
                else {
                    headingText = getString(2131429449);
                }
            }
            else if (type.equals(FILTER_TYPE_DEST)) {
                adapt = adapterDest;
                if (isSpecialMod) {
                    headingText = flightSearch.getLeg(legIndex).getDestination().getCityNameShort();
                }
                else {
                    headingText = getString(2131429450);
                }
            }
            else if (type.equals(FILTER_TYPE_LAYOVER)) {
                adapt = adapterLayover;

                // An empty layover list hides the whole section and skips the heading, rows and
                // buttons.
                if (adapt.getCount() == 0) {
                    layout.setVisibility(View.GONE);
                    return;
                }

                if (isSpecialMod) {
                    headingText = getString(2131427935);
                }
                else {
                    headingText = getString(2131429451);
                }
            }


            TextView tvHeading = (TextView) layout.findViewById(R.id.tv_filter_airportcombined_heading);

            tvHeading.setText(headingText);

            // In normal mode the ll_origdestopt group inside the origin and destination sections
            // is hidden.
            if (!isSpecialMod) {
                if (type.equals(FILTER_TYPE_ORIGIN) || type.equals(FILTER_TYPE_DEST)) {
                    LinearLayout ll = (LinearLayout) layout.findViewById(R.id.ll_origdestopt);
                    if (ll != null) {
                        ll.setVisibility(View.GONE);
                    }
                }
            }

            // Rows go into llcntfilter, and the All/None buttons are given that same container so
            // they can update its checkboxes.
            LinearLayout rowsLayout = (LinearLayout) layout.findViewById(R.id.llcntfilter);

            addRows(rowsLayout, adapt);

            setOptionsPane(layout, rowsLayout, type);
        }
    }


    private void addRows(LinearLayout layout, FilterAdapter<FlightFilter> adpter) {

        // A separator goes before every row except the first. Example: 3 items give row,
        // separator, row, separator, row, which is 5 children in the container.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

        int length = adpter.getCount();

        for (int count = 0; count < length; count++) {

            FlightFilter item = adpter.getItem(count);

            // A null convert view makes the adapter build a new view for each row; that view is
            // added straight to the layout.
            View view = adpter.getView(count, null, null);

            if (count > 0) {
                layout.addView(addSeprator(), param);
            }

            view.setOnClickListener(new RowClickListener(this,item));

            layout.addView(view);
        }
    }


    private void setOptionsPane(LinearLayout parentLayout, LinearLayout itemsLayout, String type) {
        Button all = (Button) parentLayout.findViewById(R.id.btn_filter_air_all);
        // Both buttons share the same container and type and differ only in the selectAll flag.
        all.setOnClickListener(new BtnAllNoneClickListener(this,itemsLayout, type, true));
        Button none = (Button) parentLayout.findViewById(R.id.btn_filter_air_none);
        none.setOnClickListener(new BtnAllNoneClickListener(this,itemsLayout, type, false));
    }


    private boolean isToUpdateParent = true;

    @Override
    public void updateParent() {
        // Calls to updateParent from the row and button listeners reach the base class only while
        // this flag is true.
        if (isToUpdateParent) {
            super.updateParent();
        }
    }


    /**
     * Static, with an explicit fragment reference, so it does not capture an implicit outer
     * instance.
     */
    private static class RowClickListener implements View.OnClickListener {
        private FlightFilter item = null;
        private AirportFragment fragment;

        public RowClickListener(AirportFragment fragment , FlightFilter item) {
            super();
            this.item = item;
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {

            // The model flag is flipped first; the checkbox is then toggled from its own state
            // rather than set from the flag, which keeps the inverted same-airport row consistent.
            item.setSelected(!item.isSelected());

            FilterAdapter.RowWrapper wrapper = (FilterAdapter.RowWrapper) v.getTag();

            if (wrapper != null) {
                wrapper.filterCheckBox.setChecked(wrapper.filterCheckBox.isChecked() ? false : true);
            }

            fragment.updateParent();
        }
    }
    
    private static class BtnAllNoneClickListener implements View.OnClickListener {
        private AirportFragment fragment;
        
        LinearLayout itemsLayout = null;
        private String type = null;

        private boolean selectAll = false;

        public BtnAllNoneClickListener(AirportFragment fragment, LinearLayout itemsLayout, String type, boolean selectAll) {
            super();
            this.type = type;
            this.fragment = fragment;
            this.selectAll = selectAll;
            this.itemsLayout = itemsLayout;
        }

        @Override
        public void onClick(View v) {
            FilterAdapter<FlightFilter> adapter = null;

            // Any type other than layover, origin or destination leaves adapter null, so only
            // updateParent runs.
            if (type.equals(fragment.FILTER_TYPE_LAYOVER)) {
                adapter = fragment.adapterLayover;
            }
            else if (type.equals(fragment.FILTER_TYPE_ORIGIN)) {
                adapter = fragment.adapterOrigin;
            }
            else if (type.equals(fragment.FILTER_TYPE_DEST)) {
                adapter = fragment.adapterDest;
            }

            if (adapter != null) {
                // Model items are set first, then every checkbox in the row container. Separator
                // children have no tag, so the null check skips them.
                for (FlightFilter item : adapter.getItems()) {
                    item.setSelected(selectAll);
                }

                int size = itemsLayout.getChildCount();
                if (size > 0) {
                    for (int count = 0; count < size; count++) {
                    	FilterAdapter.RowWrapper wrapper = (FilterAdapter.RowWrapper) itemsLayout.getChildAt(count).getTag();
                        if (wrapper != null) {
                            wrapper.filterCheckBox.setChecked(selectAll);
                        }
                    }
                }
            }

            fragment.updateParent();
        }
    }

    public int getItemsTotalCount() {
        // The same-airport option is not counted. Example: 2 origin, 3 destination and 4 layover
        // items give 9; a multi-city leg with no layover list gives 5.
        int itemsTotalCount = itemsOrigin.size() + itemsDest.size();
        if (itemsLayover != null) {
            itemsTotalCount += itemsLayover.size();
        }
        return itemsTotalCount;
    }


    public int getItemsSelectedCount() {
        int itemsSelectedCount = 0;
        // Layover can be null for multi-city searches; a null list is skipped, so it adds nothing
        // to the count.
        Vector<Vector<FlightFilter>> arrItems = new Vector<Vector<FlightFilter>>(3);
        arrItems.add(itemsOrigin);
        arrItems.add(itemsDest);
        arrItems.add(itemsLayover);
        for (Vector<FlightFilter> items : arrItems) {
            if (items != null) {
                for (FlightFilter local : items) {
                    if (local.isSelected()) itemsSelectedCount++;
                }
            }
        }
        return itemsSelectedCount;
    }


    @Override
    public String getSelectedFilterDisplayString(Context context) {
        int itemsTotalCount = getItemsTotalCount();
        int itemsSelectedCount = getItemsSelectedCount();
        String displayString;
        // Example: 9 items with 0 selected gives the first fixed string, 4 selected gives the
        // formatted string with "4", and 9 selected gives the second fixed string.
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
