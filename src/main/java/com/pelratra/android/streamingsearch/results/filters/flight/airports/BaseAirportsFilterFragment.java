/*
 * Base screen for the flight airport filter. It inflates a layout with All and None buttons and a
 * RecyclerView, and leaves the adapter, initial values, bulk selection, reset and change detection
 * to subclasses. The lifecycle order is relied on: onCreate takes the adapter from getAdapter,
 * onCreateView finds the views, onActivityCreated creates the tracker, loads initial values and
 * attaches the adapter, and onResume tags the tracker, which therefore already exists. The hosting
 * activity must be a FlightFiltersHost.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import org.koin.java.KoinJavaComponent;

public abstract class BaseAirportsFilterFragment extends BaseFilterFragment {

    protected RecyclerView.Adapter adapter;
    protected FlightFilterTracker trackingModel;

    private View buttonsContainer;
    private View allButton;
    private View noneButton;
    private RecyclerView list;

    private void setupHorizontalFilters() {
        final ExtendedAppConfig extendedAppConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        // When the horizontal filters feature is on, the All/None buttons are hidden.
        if (extendedAppConfig.Feature_Flight_Horizontal_Filters()) {
            buttonsContainer.setVisibility(View.GONE);
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_airports_title);
    }

    @Override
    public String getTrackingLabel() {
        return "Airports";
    }

    /**
     * Casts the activity, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    protected FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) getActivity();
    }

    @Override
    protected abstract boolean isShowResetOption();

    @Override
    protected abstract void resetFilter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        updateTitle();
        // Initial values are loaded before the adapter is attached, so the first layout already
        // sees them.
        updateInitialFilterValues();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        allButton.setOnClickListener(view -> updateAllOptions(true));
        noneButton.setOnClickListener(view -> updateAllOptions(false));

        // The list doesn't take part in nested scrolling with its parent.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    protected abstract RecyclerView.Adapter getAdapter();

    public abstract void updateAllOptions(boolean isChecked);

    protected abstract void updateInitialFilterValues();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, before onActivityCreated attaches it
        // to the list.
        adapter = getAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.streamingsearch_flights_filters_airportsfragment, container, false);

        buttonsContainer = view.findViewById(R.id.buttonsContainer);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), buttonsContainer);

        allButton = view.findViewById(R.id.all);
        noneButton = view.findViewById(R.id.none);
        list = (RecyclerView) view.findViewById(R.id.list);

        setupHorizontalFilters();

        return view;
    }

    /**
     * Subclasses refresh their values first; notifyDataSetChanged then makes an
     * AirportFilterAdapter rebuild its rows through its observer.
     */
    @Override
    public void onFilterDataChanged() {
        updateInitialFilterValues();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.FlightsFilterType.AIRPORTS);
        final Bundle arguments = getArguments();
        // With no arguments the search id is set to null.
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing when the host has no search state.
     */
    void setAirportsFilterWasChanged() {
        if (getFilterHost().getSearchState() != null) {
            getFilterHost().getSearchState().setAirportsFilterWasChanged();
        }
    }

    public abstract boolean didFilterChange();
}
