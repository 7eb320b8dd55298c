/*
 * Shows the aircraft-equipment option list inside the flight filter screen, taking its options,
 * price formatting and title from the hosting activity, which must implement FlightFiltersHost.
 * The base option fragment calls these hooks, and each hook reads the host's current
 * FlightFilterData rather than keeping a copy. Every user edit or reset marks the data's last
 * change source as USER before the host is told, so the host can see where the change came from.
 * The tracker view model is created in onActivityCreated, so onResume and resetFilter depend on
 * that step having run first.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.equipment;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;

import java.util.List;

public class EquipmentFilterFragment extends OptionFilterFragment {

    /**
     * Stays null until onActivityCreated runs, and is then shared by onResume (filter type and
     * search id) and resetFilter (reset event).
     */
    private FlightFilterTracker trackingModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping the provider to this fragment gives it its own tracker instance, which outlives
        // configuration changes as view models do.
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getEquipment();
    }

    @Override
    protected String getFormattedPrice(int price) {
        return getFilterHost().getFormattedPrice(price);
    }

    @Override
    protected boolean isFilterVisible() {
        // The null check comes first so that the equipment list is never read from missing data;
        // the filter shows only when OptionFilter.isAnyEnabled accepts the list.
        return getFilterHost().getFilterData() != null && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getEquipment());
    }

    @Override
    protected boolean isShowResetOption() {
        // A new summary is built on every call, so the reset option always reflects the host's
        // data as it is now.
        return new EquipmentFilterSummary(getFilterHost()).isActive();
    }

    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            // The source is set before the host is notified, so the host reads USER when it
            // reacts; with no data the host is still notified.
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    public String getTrackingLabel() {
        return "Aircraft";
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.FlightsFilterType.AIRCRAFT);
        Bundle arguments = getArguments();
        // Without an arguments bundle the tracker gets a null search id rather than failing.
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    protected void resetFilter() {
        FlightFilterData data = getFilterHost().getFilterData();
        // With no data the reset does nothing at all, including tracking and the host callback.
        if (data != null) {
            data.resetEquipment();
            data.setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            // The UI is redrawn from the cleared data before the host hears about the change.
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(R.string.FILTERS_EQUIPMENT_TITLE);
    }

    @Override
    protected void setAllLabel(Button button) {
        button.setText(R.string.FILTERS_ALL_BUTTON_EQUIPMENT);
    }

    @Override
    protected void setNoneLabel(Button button) {
        button.setText(R.string.FILTERS_NONE_BUTTON_EQUIPMENT);
    }

    private FlightFiltersHost getFilterHost() {
        // Casts on every call, so an activity that is not a FlightFiltersHost fails with
        // ClassCastException, and a detached fragment yields null.
        return (FlightFiltersHost) getActivity();
    }
}
