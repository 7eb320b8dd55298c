/*
 * Screen for the flight airport filter. It records each airport option's first-seen state per leg
 * so that user edits can be detected, and it applies reset and select-all/none straight to the
 * host's filter data. updateInitialFilterValues fills the snapshot with deep copies, keyed by leg
 * index and then option label. The snapshot survives recreation through the saved instance state.
 * Every edit marks the change source as USER, refreshes the adapter and notifies the host.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V8AirportsFilterFragment extends BaseAirportsFilterFragment {
    private static final String KEY_INITIAL_AIRPORTS = "V8AirportsFilterFragment.KEY_INITIAL_AIRPORTS";

    /**
     * Leg index maps to option label, which maps to a deep copy of the option as first seen; the
     * key is the label, not the value.
     */
    private HashMap<Integer, HashMap<String, OptionFilter>> initialAirportValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // A restored snapshot replaces the field, so updateInitialFilterValues only adds
            // options that are missing from it.
            initialAirportValues = (HashMap<Integer, HashMap<String, OptionFilter>>) savedInstanceState.getSerializable(KEY_INITIAL_AIRPORTS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_INITIAL_AIRPORTS, initialAirportValues);
    }

    @Override
    protected void resetFilter() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData == null) {
            return;
        }

        // Reset marks the change as user-made, restores the airport selections through
        // resetAirports and records the reset, then redraws the list and notifies the host.
        getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        getFilterHost().getFilterData().resetAirports();
        trackingModel.trackReset();

        adapter.notifyDataSetChanged();
        setAirportsFilterWasChanged();
        getFilterHost().onFilterStateChanged();
    }

    @Override
    public void updateAllOptions(boolean isChecked) {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData == null) {
            return;
        }
        // Select-all/none acts only when some airport is enabled; it then sets every option on
        // every leg, disabled ones included, and otherwise does nothing and sends no notification.
        if (OptionFilter.isAnyEnabledList(getFilterHost().getFilterData().getAirports())) {
            for (List<OptionFilter> airports : getFilterHost().getFilterData().getAirports()) {
                for (OptionFilter airport : airports) {
                    airport.setSelected(isChecked);
                }
            }
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            adapter.notifyDataSetChanged();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    public boolean didFilterChange() {
        FlightAirportsFilter filter = new FlightAirportsFilter(getFilterHost());
        if (filter.isVisible()) {
            List<List<OptionFilter>> airportsByLeg = getFilterHost().getFilterData().getAirports();

            for (int legIndex = 0; legIndex < airportsByLeg.size(); ++legIndex) {
                List<OptionFilter> airportsForLeg = airportsByLeg.get(legIndex);
                Map<String, OptionFilter> airportsByCode = initialAirportValues.get(legIndex);
                for (OptionFilter airport : airportsForLeg) {
                    OptionFilter initialAirport = airportsByCode.get(airport.getLabel());
                    if (OptionFilter.isChanged(initialAirport, airport)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new AirportFilterAdapter(getFilterHost());
    }

    @Override
    protected boolean isShowResetOption() {
        return new FlightAirportsFilter(getFilterHost()).isActive();
    }

    @Override
    protected void updateInitialFilterValues() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData == null) {
            return;
        }

        List<List<OptionFilter>> airportsByLeg = filterData.getAirports();
        // Initialize initialAirportValues to track the initial value for the airports on each
        // leg of the flight.  The initial value is needed to check for manual filter edits.
        if (initialAirportValues == null) {
            // Created lazily because a restored instance state may already supply it.
            initialAirportValues = new HashMap<>();
        }
        for (int legIndex = 0; legIndex < airportsByLeg.size(); ++legIndex) {
            if (!initialAirportValues.containsKey(legIndex)) {
                initialAirportValues.put(legIndex, new HashMap<String, OptionFilter>());
            }
            Map<String, OptionFilter> airportsByCode = initialAirportValues.get(legIndex);
            for (OptionFilter initialAirport : airportsByLeg.get(legIndex)) {
                // Existing entries are never overwritten, so later calls keep the first state. For
                // example, if option X was first stored unselected and the user then selects it, a
                // later call leaves the unselected copy in place and didFilterChange still reports
                // the edit.
                if (!airportsByCode.containsKey(initialAirport.getLabel())) {
                    airportsByCode.put(initialAirport.getLabel(), initialAirport.deepCopy());
                }
            }
        }
    }
}
