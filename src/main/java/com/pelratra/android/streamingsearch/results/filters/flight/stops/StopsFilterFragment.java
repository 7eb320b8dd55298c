/*
 * Full-screen stops filter that lets the user pick stop options separately for each leg of the
 * trip, writing into the by-leg lists of the host activity's filter data. After creation it sets
 * the title, takes a snapshot of the starting per-leg options and rebuilds its list of views. It
 * repeats the snapshot and the rebuild whenever the host reports new filter data. Choosing a leg
 * option clears the whole-trip ranged stops, and reset clears both kinds, so per-leg selections
 * and the whole-trip selections edited by StopsExposedFilterDelegate are never active together.
 * The per-leg snapshot is saved in the instance state so didFilterChange still works after process
 * death.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterStateUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.view.FlightStopsLayout;

import java.util.HashMap;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class StopsFilterFragment extends BaseFilterFragment {

    private static final String KEY_INITIAL_RANGED_STOPS_BY_LEG = "StopsExposedFilterDelegate.KEY_INITIAL_RANGED_STOPS_BY_LEG";
    private FlightFilterTracker trackingModel;
    /**
     * Per-leg snapshot of the starting options, keyed by leg index and then by string;
     * OptionFilterStateUtils fills it and didFilterChange compares against it.
     */
    private HashMap<Integer, HashMap<String, OptionFilter>> initialRangedStopsByLegValues;
    private LinearLayout stopsContainer;

    public StopsFilterFragment() {
    }

    //region: View Creation and State
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.streamingsearch_flights_filters_stopsfragment, container, false);
        stopsContainer = inflatedView.findViewById(R.id.stopsContainer);
        return inflatedView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_INITIAL_RANGED_STOPS_BY_LEG, initialRangedStopsByLegValues);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // We are storing the filter values from activity creation. Used later as a comparison to see if the filters changed.
        // If restoring from a process death, just keep the values that were already stored from the initial creation.
        initialRangedStopsByLegValues = savedInstanceState == null ?
                new HashMap<>() :
                (HashMap<Integer, HashMap<String, OptionFilter>>) savedInstanceState.getSerializable(KEY_INITIAL_RANGED_STOPS_BY_LEG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tracker is created first because resetFilter and onResume use it, and the snapshot
        // is taken before the first render.
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        updateTitle();
        updateInitialFilterValues();
        updateUi();
    }
    //endregion

    //region: ui layout update
    private void updateUi() {
        // All views are removed first, so repeated calls after a reset or a data change rebuild
        // the list instead of adding duplicates.
        stopsContainer.removeAllViews();

        if (isFilterVisible()) {
            List<List<OptionFilter>> stopsByLeg = getFilterHost().getFilterData().getRangedStopsByLeg();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (int i = 0; i < stopsByLeg.size(); i++) {
                List<OptionFilter> stops = stopsByLeg.get(i);
                // Pairs the i-th options list with the i-th request leg, so the request must have
                // at least as many legs as there are option lists, or get throws.
                StreamingFlightSearchRequestLeg leg = getFilterHost().getRequest().getLegs().get(i);
                appendTitle(inflater, leg);
                FlightStopsLayout stopsLayout = new FlightStopsLayout(getContext());
                boolean lastStopsSelectionByLeg = getFilterHost().getFilterData().isLastStopsSelectionByLeg();
                stopsLayout.configure(stops, () -> onFilterSelectionChanged(), lastStopsSelectionByLeg, true);
                stopsContainer.addView(stopsLayout);
                FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), stopsLayout);
                // Dividers are added only between legs and only in one app flavor: with three
                // legs, dividers follow legs 0 and 1 but not leg 2.
                if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo() && (i < getFilterHost().getRequest().getLegs().size() - 1)) {
                    View divider = inflater.inflate(R.layout.stops_filter_divider, stopsContainer, false);
                    FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), divider);
                    stopsContainer.addView(divider);
                }
            }
        }
    }

    private void appendTitle(LayoutInflater inflater, StreamingFlightSearchRequestLeg leg) {
        TextView takeOffFrom = (TextView) inflater.inflate(R.layout.streamingsearch_flights_filters_stops_leg_title, stopsContainer, false);
        FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), takeOffFrom);
        // The leg title shows that leg's origin airport code through a string resource.
        takeOffFrom.setText(
                getString(R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_FROM_NO_FORMATTING, leg.getOrigin().getAirportCode())
        );
        stopsContainer.addView(takeOffFrom);
    }

    @Override
    protected boolean isShowResetOption() {
        // The reset option appears only when some per-leg option is active; whole-trip activity
        // alone does not show it.
        StopsFilterFacade stopsFilterFacade = new StopsFilterFacade(getFilterHost());
        return stopsFilterFacade.isRangedStopsByLegActive();
    }

    /**
     * Visible when filter data exists and any per-leg option is enabled; unlike the inline
     * delegate, this does not check the whole-trip options.
     */
    private boolean isFilterVisible() {
        return getFilterHost().getFilterData() != null &&
                OptionFilter.isAnyEnabledList(getFilterHost().getFilterData().getRangedStopsByLeg());
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_stops_title);
    }
    //endregion

    //region: Tracking
    @Override
    public String getTrackingLabel() {
        return "Stops";
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.FlightsFilterType.STOPS);
        Bundle arguments = getArguments();
        // The search id comes from the fragment arguments when they exist; without arguments the
        // tracker gets null.
        String searchId = arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        trackingModel.setSearchId(searchId);
    }
    //endregion

    //region: Filter Domain Logic
    private FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) getActivity();
    }

    private void updateInitialFilterValues() {
        // The snapshot is refreshed only while the screen has something to show.
        if (isFilterVisible()) {
            // We are storing the filter values from activity creation. Used later as a comparison to see if the filters changed.
            OptionFilterStateUtils.updateInitialStopsFilterValues(getFilterHost().getFilterData().getRangedStopsByLeg(), initialRangedStopsByLegValues);

        }
    }

    @Override
    public void onFilterDataChanged() {
        updateInitialFilterValues();
        updateUi();
    }

    public boolean didFilterChange() {
        // A hidden filter never counts as changed; otherwise OptionFilterStateUtils compares the
        // current per-leg lists with the snapshot.
        return isFilterVisible() && OptionFilterStateUtils.didStopsFilterChange(getFilterHost().getFilterData().getRangedStopsByLeg(),
                initialRangedStopsByLegValues);
    }

    @Override
    protected void resetFilter() {
        if (getFilterHost().getFilterData() != null) {
            FlightFilterData rangeFilterData = getFilterHost().getFilterData();
            // Clears both the per-leg and the whole-trip options and drops the per-leg flag, so
            // neither kind of selection survives a reset. The screen is rebuilt before the host is
            // told.
            rangeFilterData.resetRangedStopsByLeg();
            rangeFilterData.resetAllRangedStops();
            rangeFilterData.setLastStopsSelectionByLeg(false);
            rangeFilterData.setLastChangeSource(FilterSource.USER);

            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    private void onFilterSelectionChanged() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData != null) {
            // A per-leg choice makes per-leg selection the current mode and resets the whole-trip
            // options, the mirror of what the inline delegate does. With no filter data the tap is
            // ignored.
            filterData.setLastStopsSelectionByLeg(true);
            filterData.resetRangedStops();
            filterData.setLastChangeSource(FilterSource.USER);
            getFilterHost().onFilterStateChanged();
            updateUi();
        }
    }

    //endregion
}
