/*
 * Lets the user edit airline filters by reading and changing the FlightFilterData held by the
 * hosting activity, which is cast to FlightFiltersHost. One RecyclerView shows either airlines or
 * alliances, and the alliance switch swaps between two adapters. The fragment keeps a snapshot of
 * each airline option, keyed by label, and of the multiple-airlines category, taken the first time
 * each appears. These snapshots survive instance state, and didFilterChange and
 * didMultipleAirlinesChange compare current data against them. Lifecycle order matters: onCreate
 * builds adapters and restores snapshots, onCreateView binds views, onActivityCreated wires
 * listeners, and onViewStateRestored attaches the adapter matching the switch.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;
import com.pelratra.android.streamingsearch.model.flight.AllianceSetting;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;

import java.util.HashMap;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class AirlinesFilterFragment extends BaseFilterFragment {

    /**
     * Bundle keys under which the two snapshots are saved and restored.
     */
    private static final String KEY_INITIAL_FILTERS = "AirlinesFilterFragment.KEY_INITIAL_FILTERS";
    private static final String KEY_MULTIPLE_AIRLINES = "AirlinesFilterFragment.KEY_MULTIPLE_AIRLINES";

    private RecyclerView.Adapter airlinesAdapter;
    private RecyclerView.Adapter alliancesAdapter;

    /**
     * The adapter currently attached to the list; resetFilter notifies only this one.
     */
    private RecyclerView.Adapter currentAdapter;
    /**
     * Keyed by label, so airlines sharing a label share one entry and the first one seen is kept.
     * The map stays null until filter data with at least one airline arrives.
     */
    private HashMap<String, AirlineOptionFilter> initialFilterValues;
    private CategoryFilter initialMultipleAirlines;

    private SwitchCompat allianceSwitch;
    private RecyclerView list;
    private View allianceSwitchLayout;
    private View allButton;
    private View noneButton;
    private View buttonsContainer;
    private FlightFilterTracker trackingModel;

    /**
     * Requires the hosting activity to implement FlightFiltersHost; otherwise the cast throws
     * ClassCastException.
     */
    private FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) getActivity();
    }

    /**
     * Does nothing without filter data or when no airline is enabled. Otherwise it applies select
     * to every airline, every alliance, and the multiple-airlines category (only if enabled). It
     * then refreshes both lists, records the change as user-made and notifies the host.
     */
    public void updateAllOptions(boolean select) {
        if (getFilterHost().getFilterData() != null) {
            List<AirlineOptionFilter> airlines = getFilterHost().getFilterData().getAirlines();
            if (OptionFilter.isAnyEnabled(airlines)) {
                // Loops over every airline in the list, disabled ones included.
                for (OptionFilter airlineFilter : airlines) {
                    airlineFilter.setSelected(select);
                }

                if (getFilterHost().getFilterData().getSettings() != null
                        && getFilterHost().getFilterData().getSettings().getAirlines() != null
                        && getFilterHost().getFilterData().getSettings().getAirlines().getAlliances() != null) {
                    for (AllianceSetting alliance : getFilterHost().getFilterData().getSettings().getAirlines()
                            .getAlliances()) {
                        alliance.setSelected(select);
                    }
                }

                CategoryFilter multipleAirlines = getFilterHost().getFilterData().getMultipleAirlines();
                if (multipleAirlines != null && multipleAirlines.isEnabled()) {
                    multipleAirlines.setSelected(select);
                }

                // Both adapters are refreshed because both present the same data and either may be
                // swapped in later.
                airlinesAdapter.notifyDataSetChanged();
                alliancesAdapter.notifyDataSetChanged();

                getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
                getFilterHost().onFilterStateChanged();
            }
        }
    }

    /**
     * Stores the switch state in the filter data, where updateInitialFilterValues reads it back
     * later, then swaps the adapter. The false argument keeps the existing item views rather than
     * removing and recycling them all.
     */
    private void handleAllianceSwitchChange(boolean checked) {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setShowAlliances(checked);
        }

        currentAdapter = checked ? alliancesAdapter : airlinesAdapter;
        list.swapAdapter(currentAdapter, false);
    }

    /**
     * When the horizontal-filters feature is on, the all/none buttons and the alliance switch are
     * hidden here. updateAllianceSwitchLayoutVisibility checks the same flag, so later data
     * updates do not show the switch again.
     */
    private void setupHorizontalFilters(View view) {
        final ExtendedAppConfig extendedAppConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
        if (extendedAppConfig.Feature_Flight_Horizontal_Filters()) {
            buttonsContainer.setVisibility(View.GONE);
            allianceSwitchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The switch is shown only when the feature flag is off and the alliance list exists and is
     * non-empty. A null anywhere in the chain, or an empty list, hides it.
     */
    private void updateAllianceSwitchLayoutVisibility() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (!KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Flight_Horizontal_Filters()
                && filterData != null
                && getFilterHost().getFilterData().getSettings() != null
                && getFilterHost().getFilterData().getSettings().getAirlines() != null
                && getFilterHost().getFilterData().getSettings().getAirlines().getAlliances() != null) {
            List<AllianceSetting> alliances = getFilterHost().getFilterData().getSettings().getAirlines().getAlliances();
            allianceSwitchLayout.setVisibility(alliances.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            allianceSwitchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Snapshots only labels not yet present, so data updates add entries for new airlines without
     * replacing earlier ones. The multiple-airlines snapshot is taken once, and only when that
     * category is enabled.
     */
    private void updateInitialFilterValues() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData != null) {
            for (AirlineOptionFilter airlineFilter : filterData.getAirlines()) {
                if (initialFilterValues == null) {
                    initialFilterValues = new HashMap<>();
                }
                if (!initialFilterValues.containsKey(airlineFilter.getLabel())) {
                    initialFilterValues.put(airlineFilter.getLabel(), airlineFilter.deepCopy());
                }
            }

            if (initialMultipleAirlines == null && CategoryFilter.isEnabled(filterData.getMultipleAirlines())) {
                initialMultipleAirlines = filterData.getMultipleAirlines().deepCopy();
            }

            // On the first call from onActivityCreated no listener is attached yet, so this does
            // not swap adapters. On later calls from onFilterDataChanged, a changed value fires
            // handleAllianceSwitchChange.
            allianceSwitch.setChecked(filterData.isShowAlliances());
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_airlines_title);
    }

    /**
     * Returns true at the first airline whose current state differs from its snapshot according to
     * OptionFilter.isChanged. The snapshot for a label may be null, and it is passed on as is.
     */
    public boolean didFilterChange() {
        if (new AirlineFilter(getFilterHost()).isVisible()) {
            // changes in airline filters don't count unless the filter is visible
            List<AirlineOptionFilter> filters = getFilterHost().getFilterData().getAirlines();
            for (AirlineOptionFilter filter : filters) {
                AirlineOptionFilter initialFilter = initialFilterValues.get(filter.getLabel());
                if (OptionFilter.isChanged(initialFilter, filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only while the filter is visible and the category differs from its snapshot. That
     * snapshot is null if the category was never enabled.
     */
    public boolean didMultipleAirlinesChange() {
        return new AirlineFilter(getFilterHost()).isVisible()
                && CategoryFilter.isChanged(initialMultipleAirlines, getFilterHost().getFilterData().getMultipleAirlines());
    }

    public CategoryFilter getMultipleAirlines() {
        return getFilterHost().getFilterData().getMultipleAirlines();
    }

    @Override
    protected boolean isShowResetOption() {
        // The reset option is offered only while the airline filter reports itself active.
        return new AirlineFilter(getFilterHost()).isActive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Snapshots and switch state are set before the listeners below are attached, so restoring
        // the switch does not trigger an adapter swap.
        updateTitle();
        updateInitialFilterValues();
        updateAllianceSwitchLayoutVisibility();

        allButton.setOnClickListener((v) -> updateAllOptions(true));
        noneButton.setOnClickListener((v) -> updateAllOptions(false));
        allianceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> handleAllianceSwitchChange(isChecked));

        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        SkippableDividerItemDecoration divider = new SkippableDividerItemDecoration(getContext(), R.drawable.divider_with_margin, true);
        list.addItemDecoration(divider);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment through ViewModelProvider(this), so the tracker outlives
        // configuration changes along with the fragment's ViewModel store.
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        // Adapters are created before any view exists, so onViewStateRestored and
        // onFilterDataChanged can rely on them.
        airlinesAdapter = new AirlineFilterAdapter(getFilterHost());
        alliancesAdapter = new AllianceFilterAdapter(getFilterHost());

        // Restoring the snapshots keeps changes measured against the pre-recreation values.
        // updateInitialFilterValues fills only missing labels, so it will not overwrite them with
        // already edited data.
        if (savedInstanceState != null) {
            initialFilterValues = (HashMap<String, AirlineOptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_FILTERS);
            initialMultipleAirlines = savedInstanceState.getParcelable(KEY_MULTIPLE_AIRLINES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.streamingsearch_flights_filters_airlinesfragment, container, false);

        allButton = root.findViewById(R.id.all);
        noneButton = root.findViewById(com.facebook.stetho.R.id.none);
        allianceSwitchLayout = root.findViewById(R.id.allianceSwitchLayout);
        allianceSwitch = root.findViewById(R.id.allianceSwitch);
        list = root.findViewById(R.id.list);

        buttonsContainer = root.findViewById(R.id.buttonsContainer);

        // Horizontal padding of these three views is adjusted to match the host.
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), buttonsContainer);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), allianceSwitch);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), root.findViewById(R.id.allianceSwitchLabel));

        setupHorizontalFilters(root);

        return root;
    }

    /**
     * New filter data may contain airlines not yet snapshotted, so these are added before both
     * lists refresh and the switch visibility is recomputed.
     */
    @Override
    public void onFilterDataChanged() {
        updateInitialFilterValues();
        airlinesAdapter.notifyDataSetChanged();
        alliancesAdapter.notifyDataSetChanged();
        updateAllianceSwitchLayoutVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking context is set again on each resume. The search id comes from the arguments and
        // is null when there are none.
        trackingModel.setFilter(FilterTracker.FlightsFilterType.AIRLINES);

        Bundle arguments = getArguments();
        String searchId = arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        trackingModel.setSearchId(searchId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Either snapshot may be null here if no data had arrived yet.
        outState.putSerializable(KEY_INITIAL_FILTERS, initialFilterValues);
        outState.putParcelable(KEY_MULTIPLE_AIRLINES, initialMultipleAirlines);
    }

    /**
     * This runs after onActivityCreated and after view state is restored, so the switch already
     * has its final checked state. This is where the list first gets an adapter.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        currentAdapter = allianceSwitch.isChecked() ? alliancesAdapter : airlinesAdapter;
        list.setAdapter(currentAdapter);
    }

    @Override
    protected void resetFilter() {
        if (getFilterHost().getFilterData() != null) {
            // Marked as a user change, tracked as a reset, then the visible list and the host are
            // refreshed.
            getFilterHost().getFilterData().resetAirlines();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);

            trackingModel.trackReset();

            currentAdapter.notifyDataSetChanged();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    public String getTrackingLabel() {
        // Fixed label this fragment reports for tracking.
        return "Airlines";
    }
}
