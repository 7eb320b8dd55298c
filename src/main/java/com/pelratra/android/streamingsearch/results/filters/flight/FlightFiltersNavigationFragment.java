/*
 * Shows the flight filter overview and routes the user to each filter's page. onCreate reads any
 * saved delegate state, and onCreateView inflates the layout and builds the stops and times
 * delegates from that state. onActivityCreated then loads their initial values and draws the
 * screen, and updateUi runs again after every filter data change or reset. The host activity owns
 * the filter data, the request and the user's earlier filters, and changes made here go back to it
 * through onFilterStateChanged, broadcastCurrentState or updateSearchFromFilters. The delegates
 * call back through FlightFiltersNavigator to open pages, reset their filters and reach the scroll
 * view.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterDataListener;
import com.pelratra.android.streamingsearch.results.filters.FilterMenuUtils;
import com.pelratra.android.streamingsearch.results.filters.FilterNavigationLayout;
import com.pelratra.android.streamingsearch.results.filters.FilterSectionHeader;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersView;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.airlines.AirlineFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.airlines.AirlinesFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightAirportsFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightFilterFactory;
import com.pelratra.android.streamingsearch.results.filters.flight.cabin.CabinFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.cabin.CabinFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.duration.DurationFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.duration.DurationFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.equipment.EquipmentFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.equipment.EquipmentFilterSummary;
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.FlexDateFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.FlexDateFilterSummary;
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlexibleOptionsHelper;
import com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions.FlexibleOptionsFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.price.PriceFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.price.PriceFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.quality.QualityFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.quality.QualityFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.flight.sites.SitesFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.sites.SitesFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsExposedFilterDelegate;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.view.FlightStopsExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.flight.times.FlightTimesExposedFilterDelegate;
import com.pelratra.android.streamingsearch.results.filters.flight.times.FlightTimesExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.flight.times.TimesFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.transportationtype.TransportationTypeFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.transportationtype.TransportationTypeFragment;

import java.util.List;

/**
 * Filter screen that lists the flight filters: the user's earlier filters, the stops and times
 * sections shown in place, each of which can open its full filter page, and a row for each other
 * section that opens its page. The hosting activity must implement FlightFiltersHost.
 */
public class FlightFiltersNavigationFragment extends BaseFragment implements FilterDataListener, FlightFiltersNavigator {
    /**
     * Both delegates write into one shared Bundle saved under this key, so their own keys must not
     * collide.
     */
    private static final String KEY_DELEGATES_STATE = "FlightFiltersNavigationFragment.KEY_DELEGATES_STATE";

    private NestedScrollView scrollView;
    private View filtersLayout;
    private YourFiltersView yourFiltersView;
    private FlightStopsExposedFilterLayout exposedStopsLayout;
    private FlightTimesExposedFilterLayout exposedTimesLayout;

    /**
     * Holds the saved delegate state from onCreate until onCreateView passes it on; it is also
     * saved again if the fragment is saved before any view exists.
     */
    private @Nullable Bundle delegatesState = null;
    private StopsExposedFilterDelegate stopsExposedFilterDelegate;
    private FlightTimesExposedFilterDelegate timesExposedFilterDelegate;

    public static FlightFiltersNavigationFragment newInstance() {
        return new FlightFiltersNavigationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.streamingsearch_flights_filters_navigationfragment, container, false);

        scrollView = view.findViewById(R.id.scrollView);
        filtersLayout = view.findViewById(R.id.scrollRoot);
        yourFiltersView = view.findViewById(R.id.yourFiltersView);
        exposedStopsLayout = view.findViewById(R.id.exposedStopsLayout);
        exposedTimesLayout = view.findViewById(R.id.exposedTimesLayout);

        // Each delegate gets the activity, this fragment as its navigator and its layout, plus the
        // same restored bundle, which is null on a fresh start.
        stopsExposedFilterDelegate = new StopsExposedFilterDelegate(getActivity(), this, exposedStopsLayout);
        stopsExposedFilterDelegate.onCreate(delegatesState);

        timesExposedFilterDelegate = new FlightTimesExposedFilterDelegate(getActivity(), this, exposedTimesLayout);
        timesExposedFilterDelegate.onCreate(delegatesState);

        // Restored state is applied once only.
        delegatesState = null;

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the bundle read here is what the delegates receive
        // there.
        delegatesState = (savedInstanceState == null) ?
                null :
                savedInstanceState.getBundle(KEY_DELEGATES_STATE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both delegates are assigned together in onCreateView.
        if (stopsExposedFilterDelegate != null) {
            // One new bundle collects both delegates' state, so a save after the view exists
            // reflects the current choices rather than the restored ones.
            Bundle state = new Bundle();
            stopsExposedFilterDelegate.onSaveInstanceState(state);
            timesExposedFilterDelegate.onSaveInstanceState(state);
            outState.putBundle(KEY_DELEGATES_STATE, state);
        } else if (delegatesState != null) {
            //no view has been created yet, so keep the restored delegates state
            outState.putBundle(KEY_DELEGATES_STATE, delegatesState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having assigned both delegates, which the fragment lifecycle runs
        // first.
        stopsExposedFilterDelegate.updateInitialStopValues();
        timesExposedFilterDelegate.updateInitialFilterValues();
        updateTitle();
        updateUi();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FlightFiltersHost host = getFilterHost();
        // setupNavigationFiltersMenu gets true only when a host exists and reports more than zero
        // active filters; a detached fragment counts as having none.
        FilterMenuUtils.setupNavigationFiltersMenu(menu, host != null && FlightFilterUtils.getActiveFiltersCount(host) > 0);
    }

    private @Nullable FlightFiltersHost getFilterHost() {
        // Null when detached. Throws ClassCastException if the activity does not implement
        // FlightFiltersHost.
        return (FlightFiltersHost) getActivity();
    }

    /**
     * Null when detached or when the host has no filter data yet; callers treat both as nothing to
     * show or change.
     */
    private @Nullable FlightFilterData getFilterData() {
        FlightFiltersHost host = getFilterHost();
        return host != null ? host.getFilterData() : null;
    }

    @Override
    public void onFilterDataChanged() {
        // This can be called before onCreateView has assigned the delegates.
        if (getFilterHost() != null && stopsExposedFilterDelegate != null) {
            stopsExposedFilterDelegate.updateInitialStopValues();
            timesExposedFilterDelegate.updateInitialFilterValues();
        }
        // Safe to reach before the delegates exist, because updateUi returns early while there is
        // no view.
        updateUi();
    }

    private void updateTitle() {
        if (getFilterHost() != null) {
            getFilterHost().setFilterTitle(R.string.flightsearch_filter_title);
        }
    }

    private void updateUi() {
        // Without a host or a view there is nothing to draw, and the delegates, which exist only
        // once onCreateView has run, are left untouched.
        if (getFilterHost() == null || getView() == null) {
            return;
        }

        // Makes onPrepareOptionsMenu run again so the menu matches the new active-filter count.
        getActivity().invalidateOptionsMenu();

        // Without filter data the whole filter list is hidden rather than drawn empty.
        if (getFilterData() != null) {
            updateYourFiltersUi();
            stopsExposedFilterDelegate.updateUi();
            timesExposedFilterDelegate.updateUi();
            updateSectionRows();
            filtersLayout.setVisibility(View.VISIBLE);
        } else {
            filtersLayout.setVisibility(View.GONE);
        }
    }

    private void updateSectionRows() {
        // Each call pairs a row and divider with the section's summary, its reset and a page
        // factory that runs only on tap; the cabin and sites resets also clear the request and
        // search again.
        FlightFiltersHost<?> host = getFilterHost();
        updateSectionRow(R.id.flexDatesRow, R.id.flexDatesDivider, new FlexDateFilterSummary(host), FlightFilterData::resetFlexDates, FlexDateFilterFragment::new);
        updateSectionRow(R.id.priceRow, R.id.priceDivider, new PriceFilter(host), FlightFilterData::resetPrices, PriceFilterFragment::new);
        updateSectionRow(R.id.airlinesRow, R.id.airlinesDivider, new AirlineFilter(host), FlightFilterData::resetAirlines, AirlinesFilterFragment::new);
        updateSectionRow(R.id.airportsRow, R.id.airportsDivider, new FlightAirportsFilter(host), FlightFilterData::resetAirports, FlightFilterFactory::createFragment);
        updateSectionRow(R.id.durationRow, R.id.durationDivider, new DurationFilterSection(host), FlightFilterData::resetDuration,
                () -> DurationFilterFragment.createFragment(host.getRequest()));
        updateSectionRow(R.id.cabinRow, R.id.cabinDivider, new CabinFilter(host),
                searchedAgain(FlightFilterData::resetCabins, StreamingFlightSearchRequest::clearCabinFilterData), CabinFilterFragment::new);
        updateSectionRow(R.id.qualityRow, R.id.qualityDivider, new QualityFilterHelper(host), FlightFilterData::resetQuality, QualityFilterFragment::new);
        updateSectionRow(R.id.flexibleOptionsRow, R.id.flexibleOptionsDivider, new FlexibleOptionsHelper(host), FlightFilterData::resetFlexOptions,
                FlexibleOptionsFilterFragment::new);
        updateSectionRow(R.id.transportTypesRow, R.id.transportTypesDivider, new TransportationTypeFilter(host), FlightFilterData::resetTransportTypes,
                TransportationTypeFragment::new);
        updateSectionRow(R.id.equipmentRow, R.id.equipmentDivider, new EquipmentFilterSummary(host), FlightFilterData::resetEquipment, EquipmentFilterFragment::new);
        updateSectionRow(R.id.sitesRow, R.id.sitesDivider, new SitesFilterHelper(host),
                searchedAgain(FlightFilterData::resetSites, StreamingFlightSearchRequest::clearSitesFilterData), SitesFilterFragment::new);
    }

    /**
     * A section's row shows while the section is visible, with its count and Reset while it is
     * active; a tap opens the section's page.
     */
    private void updateSectionRow(int rowId, int dividerId, FlightFilterSection section, Action1<FlightFilterData> reset, Func0<BaseFilterFragment> page) {
        // getView is non-null here because updateUi checked it before calling updateSectionRows.
        FilterNavigationLayout row = getView().findViewById(rowId);
        // The header carries the section's count text, its active and visible flags and a Reset
        // callback that goes through resetSection with this section's reset.
        row.updateUi(new FilterSectionHeader(null, section.getSelectedCountText(), section.isActive(), section.isVisible(), () -> resetSection(reset)));
        // A new listener replaces the previous one on each refresh, and the page is created only
        // when the row is tapped.
        row.setOnClickListener(v -> openPage(page.call()));
        // The divider copies the row's visibility after the row's updateUi call, so the two show
        // and hide together.
        getView().findViewById(dividerId).setVisibility(row.getVisibility());
    }

    /**
     * The reset of a section that the search's request carries: as the section page's Reset does, the request drops it
     * and the search runs again.
     */
    private Action1<FlightFilterData> searchedAgain(Action1<FlightFilterData> reset, Action1<StreamingFlightSearchRequest> clear) {
        // The returned action resets the data first, then clears the request's part and asks the
        // host to run the search again; resetSection afterwards marks the change as the user's and
        // notifies the host.
        return filterData -> {
            reset.call(filterData);
            clear.call(getFilterHost().getRequest());
            getFilterHost().updateSearchFromFilters();
        };
    }

    private void resetSection(Action1<FlightFilterData> reset) {
        // With no filter data nothing is reset; otherwise the change is tagged as the user's
        // before the host is told, and then the screen redraws.
        FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            reset.call(filterData);
            filterData.setLastChangeSource(FilterSource.USER);
            getFilterHost().onFilterStateChanged();
            updateUi();
        }
    }

    private void updateYourFiltersUi() {
        // Rebuilt on each updateUi from the host's current list of earlier filters, so the view
        // follows that list.
        YourFiltersViewModel viewModel = new YourFiltersViewModel(
                getFilterHost().getYourFilters(),
                new FlightFiltersValueCallback(this),
                new FlightFiltersActionCallback(this));
        yourFiltersView.setup(viewModel, getViewLifecycleOwner());
    }

    @Override
    public boolean didStopsFilterChange() {
        // Uses the delegate directly, so this must only be called after onCreateView has run.
        return stopsExposedFilterDelegate.didFilterChange();
    }

    @Override
    public boolean didTimesFilterChange() {
        return timesExposedFilterDelegate.didFilterChange();
    }

    @Override
    public void openStopsFilterFragment() {
        openPage(new StopsFilterFragment());
    }

    @Override
    public void openTimesFilterFragment() {
        // The times page is built from the host's current request.
        openPage(TimesFilterFragment.createFragment(getFilterHost().getRequest()));
    }

    /** Opens a filter's page, tracking which one. */
    private void openPage(BaseFilterFragment fragment) {
        // The tracking event, with the page's own tracking label, is sent before the host opens
        // the page.
        com.pelratra.android.tracking.FilterTracker.trackFlightEvent("filter-selected", fragment.getTrackingLabel());
        getFilterHost().openFragment(fragment);
    }

    /**
     * Clears the overall and the per-leg stop choices, as the stops page's reset does.
     */
    @Override
    public void resetRangedStopsFilterState() {
        FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            // Per-leg and overall stop ranges are both reset, and the last-selection-by-leg flag
            // is set to false.
            filterData.resetRangedStopsByLeg();
            filterData.resetAllRangedStops();
            filterData.setLastStopsSelectionByLeg(false);
            filterData.setLastChangeSource(FilterSource.USER);
            getFilterHost().onFilterStateChanged();
            updateUi();
        }
    }

    @Override
    public String getTimesTrackingLabel() {
        return timesExposedFilterDelegate.getTrackingLabel();
    }

    @Override
    public void resetTimesFilterState() {
        FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            // Same order as the other resets: clear the data, tag the change as the user's, notify
            // the host, then redraw.
            filterData.resetTimes();
            filterData.setLastChangeSource(FilterSource.USER);
            getFilterHost().onFilterStateChanged();
            updateUi();
        }
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollView;
    }

    /**
     * A tap on one of the user's earlier filters flips its selection; entries are matched by
     * label, and only the first match is applied.
     */
    public void onValueCallback(String label) {
        FlightFiltersHost<?> host = getFilterHost();
        FlightFilterData filterData = getFilterData();
        // Without a host or data the tap is ignored and nothing is broadcast.
        if (host == null || filterData == null) {
            return;
        }
        for (StreamingPollYourFiltersEntry entry : host.getYourFilters()) {
            if (label.equals(entry.getLabel())) {
                // The second argument is the inverse of the entry's selected flag, so each tap
                // flips it: true for an unselected entry, false for a selected one. The third
                // argument is false here and true in onActionCallback.
                filterData.apply(entry.getFilterSelections(), !entry.isSelected(), false);
                filterData.setLastChangeSource(FilterSource.FILTER_HISTORY);
                break;
            }
        }
        // The host broadcasts even when no entry matched the label.
        host.broadcastCurrentState();
    }

    /**
     * Clears every one of the user's earlier filters, with one broadcast after the loop.
     */
    public void onActionCallback() {
        FlightFiltersHost host = getFilterHost();
        FlightFilterData filterData = getFilterData();
        if (host == null || filterData == null) {
            return;
        }
        List<StreamingPollYourFiltersEntry> yourFilters = host.getYourFilters();
        // An empty list returns before any broadcast, unlike onValueCallback, which broadcasts
        // even when nothing matched.
        if (yourFilters.isEmpty()) {
            return;
        }
        for (StreamingPollYourFiltersEntry entry : yourFilters) {
            // Every entry is applied with false whatever its current selected flag, and each pass
            // sets the change source to filter history.
            filterData.apply(entry.getFilterSelections(), false, true);
            filterData.setLastChangeSource(FilterSource.FILTER_HISTORY);
        }
        // A single broadcast after the loop reports all entries at once instead of one per entry.
        host.broadcastCurrentState();
    }
}
