/*
 * Shows one block per flight leg with range sliders for layover time and leg duration, and reads
 * and edits those filters in the host activity's shared filter data. When the activity is created
 * and whenever filter data changes, it first records a copy of each filter as first seen, in maps
 * keyed by leg index, and then rebuilds the leg views. didFilterChange compares the current
 * filters with those copies, and the copies survive recreation through saved instance state. The
 * fragment serves as the DurationLegView Host: leg views read the live filter lists through it and
 * report user edits back, which marks the change as user-made and notifies the activity.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.duration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.appbase.ui.component.scrollview.DisablableScrollView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DurationFilterFragment extends BaseFilterFragment implements DurationLegView.Host {

    public static final String ARG_REQUEST = "DurationFilterFragment.ARG_REQUEST";

    private static final String KEY_INITIAL_LAYOVERS = "DurationFilterFragment.KEY_INITIAL_LAYOVERS";
    private static final String KEY_INITIAL_LEG_DURATIONS = "DurationFilterFragment.KEY_INITIAL_LEG_DURATIONS";

    private StreamingFlightSearchRequest request;
    private DisablableScrollView scrollView;
    private LinearLayout durationsContainer;

    private HashMap<Integer, RangeFilter> initialLayovers;
    private HashMap<Integer, RangeFilter> initialLegDurations;

    private FlightFilterTracker trackingModel;

    /**
     * The request travels as a parcelable argument and is read back in onCreate, which throws if
     * it is missing.
     */
    public static DurationFilterFragment createFragment(StreamingFlightSearchRequest request) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);

        DurationFilterFragment fragment = new DurationFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FlightFiltersHost getFilterHost() {
        // Throws ClassCastException if the hosting activity does not implement FlightFiltersHost.
        return ((FlightFiltersHost) getActivity());
    }

    private boolean isFilterVisible() {
        // Built fresh on each call, so the answer always reflects the current filter data: true
        // when any layover or leg-length filter is enabled.
        return new DurationFilterSection(getFilterHost()).isVisible();
    }

    /**
     * Fills only indices that are not yet recorded, so the first value seen for each leg is kept
     * across later data updates and after restoring state. For example, if two layover entries
     * were recorded and the list grows to three, only index 2 is added. Returns early while the
     * section is hidden, and the maps may then stay null.
     */
    private void updateInitialFilterValues() {
        if (!isFilterVisible()) {
            return;
        }

        // setup the initial range layover values
        List<RangeFilter> layovers = getFilterHost().getFilterData().getLayover();
        if (layovers != null) {
            if (initialLayovers == null) {
                initialLayovers = new HashMap<>();
            }
            for (int i = 0; i < layovers.size(); i++) {
                RangeFilter layover = layovers.get(i);
                if (!initialLayovers.containsKey(i)) {
                    // A deep copy is needed because the slider listeners change the very
                    // RangeFilter objects that are held in the filter data, so a shared reference
                    // would move the baseline along with each edit.
                    initialLayovers.put(i, RangeFilter.deepCopy(layover));
                }
            }
        }

        // setup the initial range leg duration values
        List<RangeFilter> legLengths = getFilterHost().getFilterData().getLegLength();
        if (legLengths != null) {
            if (initialLegDurations == null) {
                initialLegDurations = new HashMap<>();
            }
            for (int i = 0; i < legLengths.size(); i++) {
                RangeFilter legLength = legLengths.get(i);
                if (!initialLegDurations.containsKey(i)) {
                    initialLegDurations.put(i, RangeFilter.deepCopy(legLength));
                }
            }
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_duration_title);
    }

    /**
     * Rebuilds every leg view from scratch and skips legs where neither filter is enabled. Whether
     * a divider is added depends on the leg's position among the request legs, not among the views
     * that are shown.
     */
    private void updateUi() {
        durationsContainer.removeAllViews();

        // The leg count comes from the request, while the visibility checks index into the filter
        // lists. The section checks list size, so legs beyond the end of a list are treated as not
        // filterable.
        int legCount = request.getLegs().size();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        DurationFilterSection section = new DurationFilterSection(getFilterHost());

        for (int i = 0; i < legCount; i++) {
            boolean isFilterableLayover = section.isLayoverVisible(i);
            boolean isFilterableLeg = section.isLegVisible(i);
            if (isFilterableLayover || isFilterableLeg) {
                DurationLegView legView = new DurationLegView(getContext());
                legView.configure(
                        this,
                        isFilterableLayover,
                        isFilterableLeg,
                        request.getLegs().get(i).getOrigin(),
                        i);
                durationsContainer.addView(legView);
                FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), legView);

                if (i < legCount - 1) {
                    View view = layoutInflater.inflate(R.layout.filter_divider, durationsContainer, false);
                    durationsContainer.addView(view);
                }
            }
        }
    }

    /**
     * Returns true at the first index where RangeFilter.isChanged reports a difference from the
     * recorded copy, checking layovers before leg durations. It expects updateInitialFilterValues
     * to have recorded an entry for every index of each non-null list.
     */
    public boolean didFilterChange() {
        if (!isFilterVisible()) {
            return false;
        }

        List<RangeFilter> layovers = getFilterHost().getFilterData().getLayover();
        List<RangeFilter> legDurations = getFilterHost().getFilterData().getLegLength();

        if (layovers != null) { // check the range layover filters
            for (int i = 0; i < layovers.size(); i++) {
                RangeFilter initial = initialLayovers.get(i);
                RangeFilter current = layovers.get(i);

                if (RangeFilter.isChanged(initial, current)) {
                    return true;
                }
            }
        }
        if (legDurations != null) { // check the range leg-duration filters
            for (int i = 0; i < legDurations.size(); i++) {
                RangeFilter initial = initialLegDurations.get(i);
                RangeFilter current = legDurations.get(i);

                if (RangeFilter.isChanged(initial, current)) {
                    return true;
                }
            }
        }

        return false; // fall-through
    }

    /**
     * Hands out the live lists, so leg views change the shared filter objects directly and do not
     * work on copies.
     */
    @Override
    public List<RangeFilter> getLayover() {
        return getFilterHost().getFilterData().getLayover();
    }

    @Override
    public List<RangeFilter> getLegLength() {
        return getFilterHost().getFilterData().getLegLength();
    }

    @Override
    public DisablableScrollView getScrollView() {
        return scrollView;
    }

    @Override
    protected boolean isShowResetOption() {
        DurationFilterSection section = new DurationFilterSection(getFilterHost());
        return section.isActive();
    }

    @Override
    public void notifyFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so durationsContainer exists by the time updateUi runs. The
        // tracker is obtained first because resetFilter and onResume use it. The baseline is
        // recorded before the views are built, so it precedes any edit.
        super.onActivityCreated(savedInstanceState);

        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        updateTitle();
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        request = Objects.requireNonNull(args.getParcelable(ARG_REQUEST), "FlightSearchStartRequest must not be null");

        // Restored maps take precedence because updateInitialFilterValues only adds missing keys,
        // which keeps the baseline from before recreation.
        if (savedInstanceState != null) {
            initialLayovers = (HashMap<Integer, RangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_LAYOVERS);
            initialLegDurations = (HashMap<Integer, RangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_LEG_DURATIONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.streamingsearch_flights_filters_durationfragment, container, false);

        scrollView = view.findViewById(R.id.scrollView);
        durationsContainer = view.findViewById(R.id.durationsContainer);

        return view;
    }

    @Override
    public void onFilterDataChanged() {
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackingModel.setFilter(FilterTracker.FlightsFilterType.DURATION);

        Bundle arguments = getArguments();
        // Without arguments the search id passed to the tracker is null.
        String searchId = arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        trackingModel.setSearchId(searchId);
    }

    @Override
    protected void resetFilter() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetDuration();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);

            trackingModel.trackReset();

            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Either map may be null here if the section was hidden, and the restored value is then
        // null as well.
        outState.putSerializable(KEY_INITIAL_LAYOVERS, initialLayovers);
        outState.putSerializable(KEY_INITIAL_LEG_DURATIONS, initialLegDurations);
    }

    @Override
    public String getTrackingLabel() {
        return "Duration";
    }
}
