/*
 * Shows the flex-date picker for departure and return dates, with All and None buttons that push
 * true or false into the picker. It keeps deep-copied snapshots of the initial departure and
 * return options so that didFilterChange can compare the host's current options against them. The
 * snapshots are saved to the instance state and restored in onCreate, so they survive recreation.
 * The lifecycle order matters: onCreateView binds the views, then onActivityCreated wires the
 * listeners and creates the tracker, sets the title, takes the snapshot on first creation and
 * draws the UI. onFilterDataChanged retakes the snapshot and redraws, and resetFilter clears the
 * flex dates, marks the change as USER, tracks it and notifies the host.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlexDateOptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.view.FlexDatePickerView;

import java.util.ArrayList;
import java.util.List;

public class FlexDateFilterFragment extends BaseFilterFragment {

    /**
     * Bundle keys under which the snapshot lists are stored as parcelable array lists.
     */
    private static final String KEY_INITIAL_DEPART_FILTERS = "FlexDateFilterFragment.KEY_INITIAL_DEPART_FILTERS";
    private static final String KEY_INITIAL_RETURN_FILTERS = "FlexDateFilterFragment.KEY_INITIAL_RETURN_FILTERS";

    private View allButton;
    private View noneButton;
    private FlexDatePickerView datePickerView;
    /**
     * These are deep copies, so later edits to the host's option objects leave them unchanged;
     * they are null until the first snapshot and when the host's list is null.
     */
    private ArrayList<FlexDateOptionFilter> initialDepartFilters;
    private ArrayList<FlexDateOptionFilter> initialReturnFilters;

    private FlightFilterTracker trackingModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored snapshot replaces the need to take one again; on first creation both fields
        // stay null until onActivityCreated.
        if (savedInstanceState != null) {
            initialDepartFilters = savedInstanceState.getParcelableArrayList(KEY_INITIAL_DEPART_FILTERS);
            initialReturnFilters = savedInstanceState.getParcelableArrayList(KEY_INITIAL_RETURN_FILTERS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View root = getActivity().getLayoutInflater().inflate(R.layout.streamingsearch_flights_filters_flexdatefragment, container, false);

        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), root.findViewById(R.id.buttonsContainer));

        allButton = root.findViewById(R.id.all);
        noneButton = root.findViewById(com.facebook.stetho.R.id.none);
        datePickerView = root.findViewById(R.id.datePicker);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listeners are set here, after onCreateView has bound the buttons and the picker.
        allButton.setOnClickListener(view -> datePickerView.update(true));
        noneButton.setOnClickListener(view -> datePickerView.update(false));

        // The tracker is created before onResume, which sets its filter type and search id.
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        updateTitle();
        // The snapshot is taken before updateUi, so it matches the data first shown. A restored
        // snapshot is kept.
        if (savedInstanceState == null) {
            updateInitialFilterValues();
        }
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The lists may be null, and a null is stored and restored as null.
        outState.putParcelableArrayList(KEY_INITIAL_DEPART_FILTERS, initialDepartFilters);
        outState.putParcelableArrayList(KEY_INITIAL_RETURN_FILTERS, initialReturnFilters);
    }

    @Override
    protected boolean isShowResetOption() {
        return new FlexDateFilterSummary(getFilterHost()).isActive();
    }

    @Override
    public void onFilterDataChanged() {
        // New host data replaces the baseline, so later changes are measured from the latest data
        // and not from what was first shown.
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public String getTrackingLabel() {
        return "Flex Date";
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.FlightsFilterType.FLEX_DATE);
        Bundle arguments = getArguments();
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    protected void resetFilter() {
        FlightFilterData data = getFilterHost().getFilterData();
        // With no data the reset does nothing, not even the tracking event or the host callback.
        if (data != null) {
            data.resetFlexDates();
            data.setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    /**
     * Returns true when any departure or return option differs from its snapshot, and false when
     * the host has no data.
     */
    public boolean didFilterChange() {
        FlightFilterData data = getFilterHost().getFilterData();
        if (data == null) {
            return false;
        }

        List<FlexDateOptionFilter> changedDepartFilters = getFilterHost().getFilterData().getFlexDepart();
        List<FlexDateOptionFilter> changedReturnFilters = getFilterHost().getFilterData().getFlexReturn();
        // The return lists are compared only when no departure change is found.
        return didFilterChange(initialDepartFilters, changedDepartFilters) ||
                didFilterChange(initialReturnFilters, changedReturnFilters);
    }

    private boolean didFilterChange(List<FlexDateOptionFilter> initialFilters, List<FlexDateOptionFilter> changedFilters) {
        // A missing snapshot or a missing current list counts as unchanged.
        if (initialFilters == null || changedFilters == null) {
            return false;
        }

        // Position i of the snapshot is compared with position i of the current list, so both
        // lists must keep the same order and the current list must be at least as long as the
        // snapshot.
        for (int i = 0; i < initialFilters.size(); i++) {
            if (OptionFilter.isChanged(initialFilters.get(i), changedFilters.get(i))) {
                return true;
            }
        }

        return false;
    }

    private FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) getActivity();
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE);
    }

    private void updateInitialFilterValues() {
        FlightFilterData data = getFilterHost().getFilterData();
        if (data != null) {
            initialDepartFilters = getFiltersDeepCopy(data.getFlexDepart());
            initialReturnFilters = getFiltersDeepCopy(data.getFlexReturn());
        }
    }

    /**
     * A null input gives a null output; otherwise each element is copied through deepCopy into a
     * list sized to the input.
     */
    private ArrayList<FlexDateOptionFilter> getFiltersDeepCopy(List<FlexDateOptionFilter> flexDateFilters) {
        if (flexDateFilters == null) {
            return null;
        }

        ArrayList<FlexDateOptionFilter> deepCopy = new ArrayList<>(flexDateFilters.size());
        for (FlexDateOptionFilter filter : flexDateFilters) {
            deepCopy.add(filter.deepCopy());
        }

        return deepCopy;
    }

    private void updateUi() {
        FlightFilterData data = getFilterHost().getFilterData();
        // The picker is updated only when a departure list exists; the return list and the prices
        // are passed as they are and may be null.
        if (data != null && data.getFlexDepart() != null) {
            // The last argument is true when the summary finds no active option; each call builds
            // a new FlexDateFilterSummary from the host's data.
            datePickerView.setFlexDateData(data.getFlexDepart(), data.getFlexReturn(), data.getFlexPrices(), !isShowResetOption());
        }
    }
}
