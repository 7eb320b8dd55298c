/*
 * Drives the inline stops filter on the results screen, reading and writing the whole-trip ranged
 * stops held in the hosting activity's filter data. The owner calls onCreate first to set up the
 * snapshot of starting values, then updateInitialStopValues to fill it and updateUi to bind the
 * layout. User taps come back through onRangedStopsSelectionChanged, which rewrites the filter
 * state and refreshes the buttons. didFilterChange compares the current options with the snapshot,
 * and onSaveInstanceState carries that snapshot across process death so a restored screen still
 * compares against its first values.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest.TripType;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterStateUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersNavigator;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.view.FlightStopsExposedFilterLayout;

import java.util.HashMap;
import java.util.List;

public class StopsExposedFilterDelegate {
    private static final String KEY_INITIAL_RANGED_STOPS = "StopsExposedFilterDelegate.KEY_INITIAL_RANGED_STOPS";
    private FragmentActivity activity;
    private FlightFiltersNavigator flightFiltersNavigationFragment;
    private FlightStopsExposedFilterLayout flightStopsExposedFilterLayout;
    /**
     * Snapshot of the ranged stops as first seen, keyed by string. It is null until onCreate runs,
     * so the other public methods rely on that call coming first.
     */
    private HashMap<String, OptionFilter> initialRangedStopsValues;

    public StopsExposedFilterDelegate(FragmentActivity activity,
                                      FlightFiltersNavigator flightFiltersNavigationFragment,
                                      FlightStopsExposedFilterLayout flightStopsExposedFilterLayout) {
        this.activity = activity;
        this.flightFiltersNavigationFragment = flightFiltersNavigationFragment;
        this.flightStopsExposedFilterLayout = flightStopsExposedFilterLayout;
    }

    //region: delegate helper methods
    private FlightFiltersHost getFilterHost() {
        // The activity must implement FlightFiltersHost; otherwise this cast throws
        // ClassCastException.
        return (FlightFiltersHost) activity;
    }

    /**
     * True when filter data exists and at least one whole-trip stop option is enabled; the by-leg
     * options are not consulted here.
     */
    private boolean isFilterVisible() {
        return getFilterHost().getFilterData() != null &&
                OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getRangedStops());
    }

    private boolean isOneWayTrip() {
        return getFilterHost().getRequest().getTripType() == TripType.ONEWAY;
    }

    /**
     * Stricter than isFilterVisible: it also needs some by-leg option to be enabled, so both the
     * inline control and its more-options screen have something to show.
     */
    private boolean isRangedFilterVisible() {
        return getFilterHost().getFilterData() != null &&
                OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getRangedStops()) &&
                OptionFilter.isAnyEnabledList(getFilterHost().getFilterData().getRangedStopsByLeg());
    }
    //endregion

    //region: filter was interacted with and UI needs to be updated
    private void onRangedStopsSelectionChanged() {
        // A whole-trip choice replaces any per-leg choice. The by-leg flag is cleared and the
        // by-leg options are reset before the host is told, so the host never sees both selections
        // at once; StopsFilterFragment does the reverse when a leg is edited.
        getFilterHost().getFilterData().setLastStopsSelectionByLeg(false);
        getFilterHost().getFilterData().resetRangedStopsByLeg();
        getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        getFilterHost().onFilterStateChanged();
        activity.invalidateOptionsMenu();

        // The facade is built after the state change so its counts reflect the reset; for example,
        // by-leg active turns false once the legs are reset, and the reset button is updated with
        // that value.
        if (isFilterVisible()) {
            StopsFilterFacade stopsFilterFacade = new StopsFilterFacade(getFilterHost());
            flightStopsExposedFilterLayout.updateMoreOptionsButton(
                    stopsFilterFacade.isRangedStopsByLegVisible(),
                    stopsFilterFacade.getSelectedCountText(),
                    isOneWayTrip());
            flightStopsExposedFilterLayout.updateResetButton(
                    stopsFilterFacade.isRangedStopsActive(),
                    stopsFilterFacade.isRangedStopsByLegActive(),
                    () -> flightFiltersNavigationFragment.resetRangedStopsFilterState()
            );
        }
    }
    //endregion

    //region: public methods
    public boolean didFilterChange() {
        // Reports no change while the filter is hidden, even if the snapshot and the current
        // options differ.
        return isFilterVisible() && OptionFilterStateUtils.didFilterChange(initialRangedStopsValues, getRangedStopsFilters());
    }

    public void onCreate(Bundle savedInstanceState) {
        // We are storing the filter values from activity creation. Used later as a comparison to see if the filters changed.
        // If restoring from a process death, just keep the values that were already stored from the initial creation.
        initialRangedStopsValues = savedInstanceState == null ?
                new HashMap<>() :
                (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_RANGED_STOPS);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_INITIAL_RANGED_STOPS, initialRangedStopsValues);
    }

    /**
     * Refreshes the snapshot only while the ranged control is visible, so a hidden filter keeps
     * its earlier snapshot.
     */
    public void updateInitialStopValues() {
        if (isRangedFilterVisible()) {
            initialRangedStopsValues = OptionFilterStateUtils.updateInitialFilterValues(initialRangedStopsValues, getRangedStopsFilters());
        }
    }


    public void updateUi() {
        if (isRangedFilterVisible()) {

            List<OptionFilter> rangedStopsFilter = getRangedStopsFilters();
            StopsFilterFacade stopsFilterFacade = new StopsFilterFacade(getFilterHost());
            // The any-stops option is shown unless the last selection was made per leg.
            boolean showAnyStops = !getFilterHost().getFilterData().isLastStopsSelectionByLeg();
            // Taps on an option go to onRangedStopsSelectionChanged, and the more-options action
            // opens the per-leg screen through the navigator.
            flightStopsExposedFilterLayout.updateUi(
                    rangedStopsFilter,
                    showAnyStops,
                    () -> onRangedStopsSelectionChanged(),
                    () -> flightFiltersNavigationFragment.openStopsFilterFragment());
            flightStopsExposedFilterLayout.updateMoreOptionsButton(
                    stopsFilterFacade.isRangedStopsByLegVisible(),
                    stopsFilterFacade.getSelectedCountText(),
                    isOneWayTrip());
            flightStopsExposedFilterLayout.updateResetButton(
                    stopsFilterFacade.isRangedStopsActive(),
                    stopsFilterFacade.isRangedStopsByLegActive(),
                    () -> flightFiltersNavigationFragment.resetRangedStopsFilterState()
            );
        }
    }


    //endregion


    private List<OptionFilter> getRangedStopsFilters() {
        return getFilterHost().getFilterData().getRangedStops();
    }
}
