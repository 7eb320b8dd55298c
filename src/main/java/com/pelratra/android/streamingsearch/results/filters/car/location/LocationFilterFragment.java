/*
 * Shows the car rental location filter as lists of checkable pickup and drop-off options, each
 * split into a non-airport group and an airport group, and writes the user's choices back into the
 * CarFilterData held by the host activity. The activity must implement CarFiltersHost, and filter
 * data is always read through it. Row taps, select all or none, and reset each mark the data as
 * changed by the user and then notify the host. updateUi rebuilds every row from the current data
 * whenever the data changes. Four baseline option maps are kept across recreation so that
 * didFilterChange can compare the current options against them.
 */
package com.pelratra.android.streamingsearch.results.filters.car.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterStateUtils;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

import java.util.HashMap;
import java.util.Objects;

public class LocationFilterFragment extends BaseFilterFragment {

    /**
     * Argument key for the StreamingCarSearchRequest, which onCreate requires.
     */
    public static final String ARG_REQUEST = "LocationFilterFragment.ARG_REQUEST";

    /**
     * Bundle keys for the four baseline maps, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_INITIAL_PICKUP_AIRPORT = "OptionFilterFragment.KEY_INITIAL_PICKUP_AIRPORT";
    private static final String KEY_INITIAL_PICKUP_NON_AIRPORT = "OptionFilterFragment.KEY_INITIAL_PICKUP_NON_AIRPORT";
    private static final String KEY_INITIAL_DROPOFF_AIRPORT = "OptionFilterFragment.KEY_INITIAL_DROPOFF_AIRPORT";
    private static final String KEY_INITIAL_DROPOFF_NON_AIRPORT = "OptionFilterFragment.KEY_INITIAL_DROPOFF_NON_AIRPORT";

    /**
     * Baseline state for each option group, as built by OptionFilterStateUtils. These are null
     * until restored from saved state or until updateInitialFilterValues runs while the fragment
     * is visible and data exists.
     */
    private HashMap<String, OptionFilter> initialPickupAirport;
    private HashMap<String, OptionFilter> initialPickupNonAirport;
    private HashMap<String, OptionFilter> initialDropoffAirport;
    private HashMap<String, OptionFilter> initialDropoffNonAirport;

    private View allButton;
    private View noneButton;

    private LinearLayout pickupContainer;
    private LinearLayout dropoffContainer;

    private View dropoffLayout;
    private View pickupLayout;
    private View pickupTitle;

    /**
     * Used only for tracking: it records the filter type, the search id and reset events.
     */
    private CarFilterViewModel trackingModel;

    /**
     * Only isRoundTrip is read from the request, to decide whether the drop-off section can
     * appear.
     */
    private StreamingCarSearchRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creation fails here if arguments are missing or hold no ARG_REQUEST.
        request = Objects.requireNonNull(getArguments().getParcelable(ARG_REQUEST), "StreamingCarSearchRequest must not be null");

        // On first creation the baselines stay null; after recreation the saved maps are restored.
        if (savedInstanceState != null) {
            //noinspection unchecked
            initialPickupAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_PICKUP_AIRPORT);
            //noinspection unchecked
            initialPickupNonAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_PICKUP_NON_AIRPORT);
            //noinspection unchecked
            initialDropoffAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_DROPOFF_AIRPORT);
            //noinspection unchecked
            initialDropoffNonAirport = (HashMap<String, OptionFilter>) savedInstanceState.getSerializable(KEY_INITIAL_DROPOFF_NON_AIRPORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.streamingsearch_cars_filters_locationfragment, container, false);

        allButton = view.findViewById(R.id.all);
        noneButton = view.findViewById(R.id.none);

        pickupLayout = view.findViewById(R.id.pickupLayout);
        pickupTitle = view.findViewById(R.id.pickupTitle);
        pickupContainer = view.findViewById(R.id.pickupContainer);

        dropoffLayout = view.findViewById(R.id.dropoffLayout);
        dropoffContainer = view.findViewById(R.id.dropoffContainer);

        View dropoffTitle = view.findViewById(R.id.dropoffTitle);
        View buttonsContainer = view.findViewById(R.id.buttonsContainer);

        // Margins depend on the host, so the view must be built while attached to a CarFiltersHost
        // activity.
        FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), buttonsContainer);
        FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), pickupTitle);
        FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), dropoffTitle);

        setTitle();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment and created here, so resetFilter and onResume
        // need this step to have run first.
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);

        allButton.setOnClickListener((v) -> updateAllOptions(true));
        noneButton.setOnClickListener((v) -> updateAllOptions(false));

        // Baselines are refreshed before the rows are built.
        updateTitle();
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each map may be null if no baseline was ever taken.
        outState.putSerializable(KEY_INITIAL_PICKUP_AIRPORT, initialPickupAirport);
        outState.putSerializable(KEY_INITIAL_PICKUP_NON_AIRPORT, initialPickupNonAirport);
        outState.putSerializable(KEY_INITIAL_DROPOFF_AIRPORT, initialDropoffAirport);
        outState.putSerializable(KEY_INITIAL_DROPOFF_NON_AIRPORT, initialDropoffNonAirport);
    }

    /**
     * When the host delivers new data, the title, baselines and rows are all refreshed.
     */
    @Override
    public void onFilterDataChanged() {

        setTitle();
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public String getTrackingLabel() {
        // One label is used for the whole location filter, covering drop-off as well as pickup.
        return "PickUp";
    }

    @Override
    protected boolean isShowResetOption() {
        // The reset option shows when LocationFilterState reports that any of the four groups is
        // active.
        return new LocationFilterState(getFilterHost()).isActive();
    }

    @Override
    protected void resetFilter() {
        // Does nothing if the host has no filter data yet.
        if (getFilterData() != null) {
            getFilterData().resetLocation();
            trackingModel.trackReset();
            updateUi();
            onFilterStateChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        trackingModel.setFilter(FilterTracker.CarsFilterType.LOCATION);

        final Bundle arguments = getArguments();
        // The search id is read from this fragment's arguments under the host's key; it is null
        // when there are no arguments.
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    /**
     * Both sections are hidden and emptied first, so repeated calls never duplicate rows, and a
     * section with no enabled options stays hidden.
     */
    private void updateUi() {
        dropoffLayout.setVisibility(View.GONE);
        pickupLayout.setVisibility(View.GONE);
        pickupContainer.removeAllViews();
        dropoffContainer.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // In each section the non-airport group comes before the airport group. A group is drawn
        // only if at least one of its options is enabled, but once drawn it also shows its
        // disabled options, greyed out.
        if (isPickupFilterVisible()) {
            if (OptionFilter.isAnyEnabled(getFilterData().getPickUpNonAirport())) {
                appendTitleRow(inflater, pickupContainer, R.string.CARS_FILTER_LOCATION_NON_AIRPORT);
                final int size = getFilterData().getPickUpNonAirport().size();
                for (int i = 0; i < size; i++) {
                    OptionFilter filter = getFilterData().getPickUpNonAirport().get(i);
                    // The index and size are counted within the group, so the last row of each
                    // group has no divider.
                    appendFilterRow(inflater, pickupContainer, filter, i, size);
                }
            }
            if (OptionFilter.isAnyEnabled(getFilterData().getPickUpAirport())) {
                appendTitleRow(inflater, pickupContainer, R.string.CARS_FILTER_LOCATION_AIRPORT);
                final int size = getFilterData().getPickUpAirport().size();
                for (int i = 0; i < size; i++) {
                    OptionFilter filter = getFilterData().getPickUpAirport().get(i);
                    appendFilterRow(inflater, pickupContainer, filter, i, size);
                }
            }
            pickupLayout.setVisibility(View.VISIBLE);
        }

        // For a round trip, drop-off stays hidden from the reset above and the pickup title is
        // hidden as well. Otherwise the pickup title shows even when the drop-off section is
        // empty.
        if (request.isRoundTrip()) {
            pickupTitle.setVisibility(View.GONE);
        } else {

            if (isDropoffFilterVisible()) {
                if (OptionFilter.isAnyEnabled(getFilterData().getDropOffNonAirport())) {
                    appendTitleRow(inflater, dropoffContainer, R.string.CARS_FILTER_LOCATION_NON_AIRPORT);
                    final int size = getFilterData().getDropOffNonAirport().size();
                    for (int i = 0; i < size; i++) {
                        OptionFilter filter = getFilterData().getDropOffNonAirport().get(i);
                        appendFilterRow(inflater, dropoffContainer, filter, i, size);
                    }
                }
                if (OptionFilter.isAnyEnabled(getFilterData().getDropOffAirport())) {
                    appendTitleRow(inflater, dropoffContainer, R.string.CARS_FILTER_LOCATION_AIRPORT);
                    final int size = getFilterData().getDropOffAirport().size();
                    for (int i = 0; i < size; i++) {
                        OptionFilter filter = getFilterData().getDropOffAirport().get(i);
                        appendFilterRow(inflater, dropoffContainer, filter, i, size);
                    }
                }
                dropoffLayout.setVisibility(View.VISIBLE);
            }

            pickupTitle.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.CARS_FILTER_LOCATION);
    }

    /**
     * True when data exists and at least one pickup option, airport or not, is enabled.
     */
    private boolean isPickupFilterVisible() {
        return getFilterData() != null
                && (OptionFilter.isAnyEnabled(getFilterData().getPickUpAirport()) || OptionFilter.isAnyEnabled(getFilterData().getPickUpNonAirport()));
    }

    private boolean isDropoffFilterVisible() {
        return getFilterData() != null
                && (OptionFilter.isAnyEnabled(getFilterData().getDropOffAirport()) || OptionFilter.isAnyEnabled(getFilterData().getDropOffNonAirport()));
    }

    private void updateInitialFilterValues() {
        final CarFilterData filterData = getFilterHost().getFilterData();
        // Uses Fragment.isVisible(). When the fragment is not shown or there is no data, the
        // earlier baselines are kept unchanged.
        if (isVisible() && filterData != null) {
            initialPickupAirport = OptionFilterStateUtils.updateInitialFilterValues(initialPickupAirport, filterData.getPickUpAirport());
            initialPickupNonAirport = OptionFilterStateUtils.updateInitialFilterValues(initialPickupNonAirport, filterData.getPickUpNonAirport());
            initialDropoffAirport = OptionFilterStateUtils.updateInitialFilterValues(initialDropoffAirport, filterData.getDropOffAirport());
            initialDropoffNonAirport = OptionFilterStateUtils.updateInitialFilterValues(initialDropoffNonAirport, filterData.getDropOffNonAirport());
        }
    }

    /**
     * Returns true if any of the four groups differs from its baseline. This needs the host to
     * have filter data, because the data is dereferenced without a check.
     */
    public boolean didFilterChange() {
        return OptionFilterStateUtils.didFilterChange(initialPickupAirport, getFilterHost().getFilterData().getPickUpAirport())
            || OptionFilterStateUtils.didFilterChange(initialPickupNonAirport, getFilterHost().getFilterData().getPickUpNonAirport())
            || OptionFilterStateUtils.didFilterChange(initialDropoffAirport, getFilterHost().getFilterData().getDropOffAirport())
            || OptionFilterStateUtils.didFilterChange(initialDropoffNonAirport, getFilterHost().getFilterData().getDropOffNonAirport());
    }

    /**
     * Sets every option in each visible section, including disabled ones. Drop-off is skipped for
     * a round trip. For example, on a round trip with pickup options A and B and drop-off option
     * C, "all" selects A and B and leaves C unchanged.
     */
    private void updateAllOptions(boolean isSelected) {
        if (isPickupFilterVisible()) {
            for (OptionFilter o : getFilterData().getPickUpAirport()) {
                o.setSelected(isSelected);
            }
            for (OptionFilter o : getFilterData().getPickUpNonAirport()) {
                o.setSelected(isSelected);
            }
        }
        if (isDropoffFilterVisible() && !request.isRoundTrip()) {
            for (OptionFilter o : getFilterData().getDropOffAirport()) {
                o.setSelected(isSelected);
            }
            for (OptionFilter o : getFilterData().getDropOffNonAirport()) {
                o.setSelected(isSelected);
            }
        }
        // Rows are rebuilt so the checkboxes show the new states before the host is notified.
        updateUi();
        onFilterStateChanged();
    }

    private void appendTitleRow(LayoutInflater inflater, ViewGroup container, int titleResId) {
        TextView titleView = (TextView) inflater.inflate(R.layout.streamingsearch_filters_optionstitle, container, false);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), titleView);

        titleView.setText(titleResId);
        container.addView(titleView);
    }

    private void appendFilterRow(LayoutInflater inflater, ViewGroup container, final OptionFilter filter, int filterIndex, int filterTotal) {
        final View row = inflateOptionRowView(inflater, container);

        boolean isEnabled = filter.isEnabled();
        setUpRowLabel(row, filter, isEnabled);
        setUpRowPrice(row, filter);
        setUpRowCheckbox(row, filter, isEnabled);
        setupDivider(row, filterIndex, filterTotal);

        // Disabled rows get no click listener, so tapping them cannot toggle the option.
        if (isEnabled) {
            row.setOnClickListener((v) -> onOptionRowClicked(row, filter));
        }

        container.addView(row);
    }

    protected View inflateOptionRowView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.streamingsearch_filters_optionsitem, container, false);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), view);
        return view;
    }

    protected void setTitle() {
        getFilterHost().setFilterTitle(R.string.CARS_FILTER_LOCATION);
    }

    private CarFilterData getFilterData() {
        return getFilterHost().getFilterData();
    }

    /**
     * Requires an attached activity that implements CarFiltersHost; every data access in this
     * class goes through this cast.
     */
    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    protected void onOptionRowClicked(View view, OptionFilter filter) {
        final CheckBox cb = view.findViewById(R.id.checkbox);
        // The checkbox and the model are toggled separately without a rebuild. They stay in step
        // only because the checkbox was initialised from filter.isSelected() when the row was
        // built.
        cb.toggle();
        filter.toggle();
        onFilterStateChanged();
    }

    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            // The source is set to USER before the host is told, so the host sees the change as
            // user-made.
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }

        getFilterHost().onFilterStateChanged();
    }

    protected void setUpRowLabel(View row, OptionFilter filter, boolean isEnabled) {
        final TextView label = row.findViewById(R.id.label);
        label.setText(filter.getLabel());
        // Only disabled labels are recoloured. Rows are newly inflated on each rebuild, so a row
        // never keeps a grey color from a previous state.
        if (!isEnabled) {
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.text_darkgray));
        }
    }

    protected void setUpRowCheckbox(View row, OptionFilter filter, boolean isEnabled) {
        final CheckBox cb = row.findViewById(R.id.checkbox);
        cb.setChecked(filter.isSelected());
        cb.setEnabled(isEnabled);
    }

    protected void setUpRowPrice(View row, OptionFilter filter) {
        final TextView price = row.findViewById(R.id.price);
        final Integer priceAmount = filter.getPrice();
        // A null price clears the text, so the row shows no price.
        if (priceAmount != null) {
            price.setText(getFilterHost().getFormattedPrice(priceAmount));
        }
        else {
            price.setText(null);
        }
    }

    private void setupDivider(View row, int filterIndex, int filterTotal) {
        final View divider = row.findViewById(R.id.divider);
        // The divider view is optional in the row layout; if it is absent, this step is skipped.
        if (divider != null) {
            // For example, index 2 with a total of 3 gives 3 == 3, so that last row hides its
            // divider, while index 1 keeps it.
            final boolean isLastItem = filterIndex + 1 == filterTotal;
            divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        }
    }

    protected String getFormattedPrice(int amount) {
        return getFilterHost().getFormattedPrice(amount);
    }
}
