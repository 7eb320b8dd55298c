/*
 * Drives the car search filter screen: inline filter sections, each run by one of five delegate
 * controllers, plus tappable rows that open separate filter dialogs. All data comes from the
 * hosting activity, cast to CarFiltersHost, which holds the search state whose poll response
 * carries the CarFilterData. Resets and your-filters toggles change that CarFilterData, then
 * broadcast the current state through StreamingCarSearchBackgroundJob. onFilterDataChanged, the
 * FilterDataListener callback, reloads the delegates' initial values and redraws. Delegate state
 * is saved in one nested bundle: onCreate stores it, onCreateView hands it to the delegates and
 * clears it, and onActivityCreated loads initial values before the first redraw.
 */
package com.pelratra.android.streamingsearch.results.filters.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.results.filters.FilterDataListener;
import com.pelratra.android.streamingsearch.results.filters.FilterMenuUtils;
import com.pelratra.android.streamingsearch.results.filters.FilterNavigationLayout;
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersView;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersViewModel;
import com.pelratra.android.streamingsearch.results.filters.car.agency.AgencyFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.agency.AgencyFilterStatus;
import com.pelratra.android.streamingsearch.results.filters.car.capacity.CarCapacityExposedFilterDelegate;
import com.pelratra.android.streamingsearch.results.filters.car.capacity.CarCapacityExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.car.capacity.CarCapacityFilters;
import com.pelratra.android.streamingsearch.results.filters.car.carclass.CarClassExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.car.carclass.CarClassFilterController;
import com.pelratra.android.streamingsearch.results.filters.car.carclass.CarClassFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.carclass.CarClassFilterState;
import com.pelratra.android.streamingsearch.results.filters.car.eco.CarEcoFriendlyExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.car.eco.CarEcoFriendlyFilter;
import com.pelratra.android.streamingsearch.results.filters.car.eco.CarEcoFriendlyFilterController;
import com.pelratra.android.streamingsearch.results.filters.car.fees.FeesFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.fees.FeesFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.car.location.LocationFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.location.LocationFilterState;
import com.pelratra.android.streamingsearch.results.filters.car.options.OptionsFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.options.OptionsFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.car.policies.CarPoliciesFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.car.policies.CarPoliciesPresenter;
import com.pelratra.android.streamingsearch.results.filters.car.price.CarPriceExposedFilterDelegate;
import com.pelratra.android.streamingsearch.results.filters.car.price.CarPriceExposedFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.car.price.CarPriceFilter;
import com.pelratra.android.streamingsearch.results.filters.car.sites.SitesFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.sites.SitesFilterState;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob;

import java.util.List;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

public class CarFiltersNavigationFragment extends BaseFragment implements FilterDataListener {
    public static final String TAG = "CarFiltersNavigationFragment.TAG";
    /**
     * Key for the single nested Bundle that holds the saved state of all five delegates inside the
     * fragment's instance state.
     */
    private static final String KEY_DELEGATES_STATE = "CarFiltersNavigationFragment.KEY_DELEGATES_STATE";

    private NestedScrollView scrollView;
    private View filtersLayout;
    private View shimmerLoading;
    private YourFiltersView yourFiltersView;
    private CarClassExposedFilterLayout exposedClassLayout;
    private CarEcoFriendlyExposedFilterLayout exposedEcoFriendlyLayout;
    private CarCapacityExposedFilterLayout exposedCapacityLayout;
    private CarPriceExposedFilterLayout exposedPriceLayout;
    private CarPoliciesFilterLayout policiesLayout;
    /**
     * Rows that open a separate filter dialog and offer a reset action. Every row except sites has
     * a divider that is shown and hidden together with it.
     */
    private FilterNavigationLayout locationRow;
    private FilterNavigationLayout agenciesRow;
    private FilterNavigationLayout feesRow;
    private FilterNavigationLayout featuresRow;
    private FilterNavigationLayout sitesRow;
    private View locationDivider;
    private View agenciesDivider;
    private View feesDivider;
    private View featuresDivider;

    /**
     * Restored delegate state, kept from onCreate until onCreateView passes it to the delegates.
     * It is null after that, or when nothing was restored. While no view exists,
     * onSaveInstanceState writes it back unchanged so it is not lost.
     */
    private @Nullable Bundle delegatesState = null;
    /**
     * Each delegate owns one inline filter section. All five are assigned together in
     * onCreateView, so none is non-null before the first view is created.
     */
    private CarClassFilterController carClassExposedFilterDelegate;
    private CarEcoFriendlyFilterController carEcoFriendlyFilterDelegate;
    private CarPriceExposedFilterDelegate carPriceExposedFilterDelegate;
    private CarCapacityExposedFilterDelegate carCapacityExposedFilterDelegate;
    private CarPoliciesPresenter carPoliciesFilterDelegate;

    /**
     * Resolved from Koin when the fragment instance is constructed, not when it attaches, so the
     * Koin graph must already be running by then.
     */
    private FilterTracker filterChangesTracker = (FilterTracker) KoinJavaComponent.get(FilterTracker.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.streamingsearch_cars_filters_navigationfragment, container, false);

        scrollView = view.findViewById(R.id.scrollView);
        filtersLayout = view.findViewById(R.id.scrollRoot);
        shimmerLoading = view.findViewById(R.id.shimmerLoading);
        yourFiltersView = view.findViewById(R.id.yourFiltersView);
        exposedClassLayout = view.findViewById(R.id.exposedClassLayout);
        exposedEcoFriendlyLayout = view.findViewById(R.id.exposedEcoFriendlyLayout);
        exposedCapacityLayout = view.findViewById(R.id.capacityLayout);
        exposedPriceLayout = view.findViewById(R.id.exposedPriceLayout);
        policiesLayout = view.findViewById(R.id.policiesLayout);
        feesRow = view.findViewById(R.id.feesRow);
        feesDivider = view.findViewById(R.id.feesDivider);
        locationRow = view.findViewById(R.id.locationRow);
        locationDivider = view.findViewById(R.id.locationDivider);
        agenciesRow = view.findViewById(R.id.agenciesRow);
        agenciesDivider = view.findViewById(R.id.agenciesDivider);
        featuresRow = view.findViewById(R.id.featuresRow);
        featuresDivider = view.findViewById(R.id.featuresDivider);
        sitesRow = view.findViewById(R.id.sitesRow);

        // All delegates read from, and later write to, the same Bundle, so each one's keys must
        // differ from the others' or restored values would overwrite each other.
        carClassExposedFilterDelegate = new CarClassFilterController(getActivity(), this, exposedClassLayout);
        carClassExposedFilterDelegate.onCreate(delegatesState);

        carEcoFriendlyFilterDelegate = new CarEcoFriendlyFilterController(getActivity(), this, exposedEcoFriendlyLayout);
        carEcoFriendlyFilterDelegate.onCreate(delegatesState);

        carPriceExposedFilterDelegate = new CarPriceExposedFilterDelegate(getActivity(), this, exposedPriceLayout);
        carPriceExposedFilterDelegate.onCreate(delegatesState);

        carCapacityExposedFilterDelegate = new CarCapacityExposedFilterDelegate(getActivity(), this, exposedCapacityLayout);
        carCapacityExposedFilterDelegate.onCreate(delegatesState);

        carPoliciesFilterDelegate = new CarPoliciesPresenter(getActivity(), this, policiesLayout);
        carPoliciesFilterDelegate.onCreate(delegatesState);

        // Clearing means a later onCreateView without a new onCreate, as when the view is rebuilt,
        // gives the delegates null rather than replaying old saved state over their current
        // values.
        delegatesState = null;

        // Reset buttons on the dialog rows. Each one clears a single filter group in the filter
        // data and broadcasts the new state.
        feesRow.setOnResetClickListener(v -> resetFeesFilterState());
        locationRow.setOnResetClickListener(v -> resetLocationFilterState());
        agenciesRow.setOnResetClickListener(v -> resetAgenciesFilterState());
        featuresRow.setOnResetClickListener(v -> resetFeaturesFilterState());
        sitesRow.setOnResetClickListener(v -> resetSitesFilterState());

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null on first creation. Otherwise this is the nested bundle, which may itself be absent
        // if the state was saved with neither a view nor restored delegate state.
        delegatesState = (savedInstanceState == null) ?
                null :
                savedInstanceState.getBundle(KEY_DELEGATES_STATE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A non-null class delegate stands in for all five, since onCreateView assigns them
        // together. On a rotation, for example, state is collected here, read back in the new
        // instance's onCreate, and passed on in its onCreateView.
        if (carClassExposedFilterDelegate != null) {
            Bundle state = new Bundle();
            carClassExposedFilterDelegate.onSaveInstanceState(state);
            carEcoFriendlyFilterDelegate.onSaveInstanceState(state);
            carPriceExposedFilterDelegate.onSaveInstanceState(state);
            carCapacityExposedFilterDelegate.onSaveInstanceState(state);
            carPoliciesFilterDelegate.onSaveInstanceState(state);
            outState.putBundle(KEY_DELEGATES_STATE, state);
        }
        else if (delegatesState != null) {
            //no view has been created yet, so keep the restored delegates state
            outState.putBundle(KEY_DELEGATES_STATE, delegatesState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Delegates must load their initial values from the current filter data before updateUi
        // renders, or the sections would draw stale selections. This relies on onCreateView having
        // already run, which the fragment lifecycle guarantees before onActivityCreated.
        carClassExposedFilterDelegate.updateInitialFilterValues();
        carEcoFriendlyFilterDelegate.updateInitialFilterValues();
        carPriceExposedFilterDelegate.updateInitialFilterValues();
        carCapacityExposedFilterDelegate.updateInitialFilterValues();
        carPoliciesFilterDelegate.updateInitialFilterValues();
        updateTitle();
        updateUi();
    }

    /**
     * These four change checks forward straight to the delegates without null checks, so they can
     * be called only after onCreateView has created them.
     */
    public boolean didPriceFilterChange() {
        return carPriceExposedFilterDelegate.didPricesChange();
    }

    public boolean didCarClassChange() {
        return carClassExposedFilterDelegate.didFilterChange();
    }

    public boolean didEcoFriendlyChange() {
        return carEcoFriendlyFilterDelegate.didFilterChange();
    }

    public boolean didCapacityFilterChange() {
        return carCapacityExposedFilterDelegate.didCapacityChange();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Sets up the menu according to whether any filter is active. updateUi calls
        // invalidateOptionsMenu, so this runs again after every redraw.
        FilterMenuUtils.setupNavigationFiltersMenu(menu, anyFilterActive());
    }

    /**
     * false when detached. Otherwise the host is passed to CarFiltersActiveCounter, and any count
     * above zero counts as active.
     */
    private boolean anyFilterActive() {
        CarFiltersHost host = getFilterHost();
        if (host == null) {
            return false;
        }

        return CarFiltersActiveCounter.getActiveFiltersCount(getFilterHost()) > 0;
    }

    /**
     * Yields null when the fragment is not attached to an activity.
     */
    private CarSearchState getSearchState() {
        CarFiltersHost host = getFilterHost();
        return host != null ? host.getSearchState() : null;
    }

    /**
     * null while getActivity() is null. The hosting activity must implement CarFiltersHost,
     * otherwise this cast throws ClassCastException.
     */
    private @Nullable CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    /**
     * Walks host, then search state, then poll response, then filter data, and returns false at
     * the first null link. Every reset method checks this before calling getFilterData.
     */
    private boolean hasFilterData() {
        return getFilterHost() != null
                && getFilterHost().getSearchState() != null
                && getFilterHost().getSearchState().getPollResponse() != null
                && getFilterHost().getSearchState().getPollResponse().getFilterData() != null;
    }

    /**
     * Has no null checks of its own, so callers must check hasFilterData first.
     */
    private CarFilterData getFilterData() {
            return getFilterHost().getSearchState().getPollResponse().getFilterData();
    }

    @Override
    public void onFilterDataChanged() {
        // Delegates are refreshed only while attached. Each null check lets this callback be
        // handled even if no view, and so no delegate, exists yet.
        if (getFilterHost() != null) {
            if (carClassExposedFilterDelegate != null) {
                carClassExposedFilterDelegate.updateInitialFilterValues();
            }
            if (carEcoFriendlyFilterDelegate != null) {
                carEcoFriendlyFilterDelegate.updateInitialFilterValues();
            }
            if (carPriceExposedFilterDelegate != null) {
                carPriceExposedFilterDelegate.updateInitialFilterValues();
            }
            if (carCapacityExposedFilterDelegate != null) {
                carCapacityExposedFilterDelegate.updateInitialFilterValues();
            }
            if (carPoliciesFilterDelegate != null) {
                carPoliciesFilterDelegate.updateInitialFilterValues();
            }
        }
        // updateUi has its own attachment and view guard, so it is called whether or not a host
        // exists.
        updateUi();
    }

    private void updateTitle() {
        if (getFilterHost() != null) {
            getFilterHost().setFilterTitle(R.string.flightsearch_filter_title);
        }
    }

    private void updateUi() {
        // Both guards are needed: the code below uses the activity and the views, and either may
        // be missing outside the attached, view-created window.
        if (getFilterHost() == null || getView() == null) {
            return;
        }

        // Triggers onPrepareOptionsMenu so the menu reflects the filter counts just changed.
        getActivity().invalidateOptionsMenu();

        // With data, the your-filters strip and the delegates' inline layouts are redrawn first.
        // The per-section methods then set visibility and wire the rows, and finally the content
        // replaces the loading shimmer.
        if (getFilterHost().getFilterData() != null) {
            updateYourFiltersUi();
            carClassExposedFilterDelegate.updateUi();
            carEcoFriendlyFilterDelegate.updateUi();
            carPriceExposedFilterDelegate.updateUi();
            carCapacityExposedFilterDelegate.updateUi();
            carPoliciesFilterDelegate.updateUi();

            updateClassUi();
            updateEcoFriendlyUi();
            updateFeesUi();
            updateLocationUi();
            updateAgenciesUi();
            updateFeaturesUi();
            updateCapacityUi();
            updatePriceUi();
            updateSitesUi();

            filtersLayout.setVisibility(View.VISIBLE);
            shimmerLoading.setVisibility(View.GONE);
        } else {
            // Without data the content is hidden. The shimmer is shown only when the config flag
            // is on; when it is off, the shimmer keeps whatever visibility it already had.
            filtersLayout.setVisibility(View.GONE);
            if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Shimmer_Loading_RP()) {
                shimmerLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets visibility only; the delegate's updateUi draws the section's contents. A fresh state
     * object is built from the host on every call, and the next three methods follow the same
     * pattern.
     */
    private void updateClassUi() {
        CarClassFilterState state = new CarClassFilterState(getFilterHost());
        exposedClassLayout.setVisibility(state.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updateCapacityUi() {
        CarCapacityFilters filter = new CarCapacityFilters(getFilterHost());
        exposedCapacityLayout.setVisibility(filter.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updatePriceUi() {
        CarPriceFilter filter = new CarPriceFilter(getFilterHost());
        exposedPriceLayout.setVisibility(filter.isVisible() ? View.VISIBLE : View.GONE);
    }

    private void updateEcoFriendlyUi() {
        CarEcoFriendlyFilter state = new CarEcoFriendlyFilter(getFilterHost());
        exposedEcoFriendlyLayout.setVisibility(state.isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the other rows, fees shows no selected-count text. Every updateUi replaces the click
     * listener, which tracks an expand and then opens a new dialog instance on each tap.
     */
    private void updateFeesUi() {
        FeesFilterHelper state = new FeesFilterHelper(getFilterHost());
        if (state.isVisible()) {
            feesRow.setActive(state.isActive());
            feesRow.setOnClickListener(view -> {
                trackExpandResetToVestigo(FilterTracker.CarsFilterType.KNOWN_FEES, false);
                openFragment(new FeesFilterFragment());
            });
            feesRow.setVisibility(View.VISIBLE);
            feesDivider.setVisibility(View.VISIBLE);
        } else {
            feesRow.setVisibility(View.GONE);
            feesDivider.setVisibility(View.GONE);
        }
    }

    private void updateLocationUi() {
        LocationFilterState state = new LocationFilterState(getFilterHost());
        if (state.isVisible()) {
            // The dialog is built here on every redraw, with the current search request as its
            // argument, and is captured by the listener. A tap therefore opens the instance made
            // during the latest updateUi.
            Bundle args = new Bundle();
            args.putParcelable("LocationFilterFragment.ARG_REQUEST", getFilterHost().getSearchState().getRequest());
            LocationFilterFragment fragment = new LocationFilterFragment();
            fragment.setArguments(args);
            locationRow.setActive(state.isActive());
            locationRow.setSelectedCountText(state.getSelectedCountText());
            locationRow.setOnClickListener(view -> {
                trackExpandResetToVestigo(FilterTracker.CarsFilterType.LOCATION, false);
                openFragment(fragment);
            });
            locationRow.setVisibility(View.VISIBLE);
            locationDivider.setVisibility(View.VISIBLE);
        } else {
            locationRow.setVisibility(View.GONE);
            locationDivider.setVisibility(View.GONE);
        }

    }

    private void updateAgenciesUi() {
        AgencyFilterStatus state = new AgencyFilterStatus(getFilterHost());
        if (state.isVisible()) {
            agenciesRow.setActive(state.isActive());
            agenciesRow.setSelectedCountText(state.getSelectedCountText());
            agenciesRow.setOnClickListener(view -> {
                trackExpandResetToVestigo(FilterTracker.CarsFilterType.AGENCY, false);
                openFragment(new AgencyFilterFragment());
            });
            agenciesRow.setVisibility(View.VISIBLE);
            agenciesDivider.setVisibility(View.VISIBLE);
        } else {
            agenciesRow.setVisibility(View.GONE);
            agenciesDivider.setVisibility(View.GONE);
        }
    }

    private void updateFeaturesUi() {
        OptionsFilterHelper state = new OptionsFilterHelper(getFilterHost());
        if (state.isVisible()) {
            featuresRow.setActive(state.isActive());
            featuresRow.setSelectedCountText(state.getSelectedCountText());
            featuresRow.setOnClickListener(view -> {
                trackExpandResetToVestigo(FilterTracker.CarsFilterType.OPTIONS, false);
                openFragment(new OptionsFilterFragment());
            });
            featuresRow.setVisibility(View.VISIBLE);
            featuresDivider.setVisibility(View.VISIBLE);
        } else {
            featuresRow.setVisibility(View.GONE);
            featuresDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the other rows, but with no divider to toggle.
     */
    private void updateSitesUi() {
        SitesFilterState state = new SitesFilterState(getFilterHost());
        if (state.isVisible()) {
            sitesRow.setActive(state.isActive());
            sitesRow.setSelectedCountText(state.getSelectedCountText());
            sitesRow.setOnClickListener(view -> {
                trackExpandResetToVestigo(FilterTracker.CarsFilterType.PROVIDER, false);
                openFragment(new SitesFilterFragment());
            });
            sitesRow.setVisibility(View.VISIBLE);
        } else {
            sitesRow.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point to the car class dialog, tracked as a TYPE expand before opening.
     */
    public void openCarClassFilterFragment() {
        trackExpandResetToVestigo(FilterTracker.CarsFilterType.TYPE, false);
        openFragment(new CarClassFilterFragment());
    }

    /**
     * The bound requires a dialog that also supplies a tracking label. A "filter-selected" event
     * goes through a separate static tracker before the host shows the dialog. The host is not
     * null-checked here, so this needs the fragment to be attached.
     */
    public <T extends androidx.fragment.app.DialogFragment & TrackingLabelProvider> void openFragment(T fragment) {
        com.pelratra.android.tracking.FilterTracker.trackCarEvent("filter-selected", fragment.getTrackingLabel());
        getFilterHost().openFragment(fragment);
    }

    /**
     * Keeps the horizontal offset and sets only the vertical one. Together with getScrollPosition,
     * a caller can save and restore the vertical scroll.
     */
    public void scrollTo(int y) {
        scrollView.scrollTo(scrollView.getScrollX(), y);
    }

    public int getScrollPosition() {
        return scrollView.getScrollY();
    }

    /**
     * Builds a new view model on each call from the host's current list, with two action objects
     * wrapping this fragment. It binds to the view lifecycle owner so observation ends with the
     * view, not the fragment.
     */
    private void updateYourFiltersUi() {
        if (getView() == null) {
            return;
        }
        YourFiltersViewModel viewModel = new YourFiltersViewModel(
                getFilterHost().getYourFilters(),
                new FragmentMessageAction(this),
                new CloseFragmentAction(this));
        yourFiltersView.setup(viewModel, getViewLifecycleOwner());
    }

    /**
     * Callback for the your-filters view that toggles the entry whose label equals filterId. It
     * returns the Kotlin Unit type so it can be called where a Kotlin function is expected.
     */
    public Unit onYourFilterToggled(String filterId) {
        toggleYourFilter(filterId);
        return null;
    }

    /**
     * Callback for the your-filters view that reverts every listed entry at once.
     */
    public Unit onYourFiltersReset() {
        resetYourFilters();
        return null;
    }

    /**
     * Each reset follows the same order: guard, track a RESET, change the filter data, broadcast.
     * Without filter data a tap does nothing, not even tracking.
     */
    private void resetFeesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.KNOWN_FEES, true);
            getFilterData().resetFees();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    private void resetLocationFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.LOCATION, true);
            getFilterData().resetLocation();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    private void resetAgenciesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.AGENCY, true);
            getFilterData().resetAgency();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    public void resetCarClassFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.TYPE, true);
            getFilterData().resetCarClass();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    public void resetEcoFriendlyFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.ECO_FRIENDLY, true);
            getFilterData().resetEcoFriendly();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    public void resetPriceFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.PRICE, true);
            getFilterData().resetPrices();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    /**
     * Capacity covers two tracked types, so two RESET events are sent and both passengers and bags
     * are cleared, followed by a single broadcast.
     */
    public void resetCapacityFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.PASSENGERS, true);
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.BAGS, true);
            getFilterData().resetPassengers();
            getFilterData().resetBags();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    private void resetFeaturesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.OPTIONS, true);
            getFilterData().resetFeatures();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    private void resetSitesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.PROVIDER, true);
            getFilterData().resetSites();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    public void resetPoliciesFilterState() {
        if (hasFilterData()) {
            trackExpandResetToVestigo(FilterTracker.CarsFilterType.POLICIES, true);
            getFilterData().resetPolicies();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    /**
     * Does nothing when detached, when the list is empty, or when there is no filter data, and in
     * those cases nothing is broadcast. Otherwise every entry's selections are applied with
     * arguments false and true. The change source is set to FILTER_HISTORY after each apply, and
     * one broadcast follows the loop.
     */
    private void resetYourFilters() {
        CarFiltersHost host = getFilterHost();
        if (host == null) {
            return;
        }
        final List<StreamingPollYourFiltersEntry> yourFilters = host.getYourFilters();
        final CarFilterData filterData = hasFilterData() ? getFilterData() : null;
        if (yourFilters.isEmpty() || filterData == null) {
            return;
        }
        for (StreamingPollYourFiltersEntry entry : yourFilters) {
            filterData.apply(entry.getFilterSelections(), false, true);
            filterData.setLastChangeSource(FilterSource.FILTER_HISTORY);
        }
        StreamingCarSearchBackgroundJob.broadcastCurrentState();
    }

    /**
     * Matches id against each entry's label and acts on the first match only. The new selection is
     * the inverse of the entry's isSelected; for example, a selected entry is applied with false,
     * false. The broadcast still runs when no label matches, as long as the list is non-empty and
     * data exists.
     */
    private void toggleYourFilter(String id) {
        CarFiltersHost host = getFilterHost();
        if (host == null) {
            return;
        }
        final List<StreamingPollYourFiltersEntry> yourFilters = host.getYourFilters();
        final CarFilterData filterData = hasFilterData() ? getFilterData() : null;
        if (yourFilters.isEmpty() || filterData == null) {
            return;
        }
        for (StreamingPollYourFiltersEntry entry : yourFilters) {
            if (id.equals(entry.getLabel())) {
                final boolean isSelected = !entry.isSelected();
                filterData.apply(entry.getFilterSelections(), isSelected, false);
                filterData.setLastChangeSource(FilterSource.FILTER_HISTORY);
                break;
            }
        }
        StreamingCarSearchBackgroundJob.broadcastCurrentState();
    }

    /**
     * searchId is null when detached or before any poll response exists, and the event is still
     * sent with that null id. isReset picks RESET over EXPAND.
     */
    private void trackExpandResetToVestigo(FilterTracker.CarsFilterType filterType, boolean isReset) {
        CarSearchState searchState = (getFilterHost() == null) ? null : getFilterHost().getSearchState();
        String searchId = (searchState == null || searchState.getPollResponse() == null) ? null : searchState.getPollResponse().getSearchId();
        FilterTracker.ExpandCollapseAction action = isReset ? FilterTracker.ExpandCollapseAction.RESET : FilterTracker.ExpandCollapseAction.EXPAND;
        filterChangesTracker.trackCarsExpandCollapseReset(searchId, filterType, action);
    }
}
