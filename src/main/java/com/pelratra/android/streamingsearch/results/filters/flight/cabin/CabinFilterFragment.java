/*
 * Screen for the flight cabin-class option filter. It reads cabin options from the host's filter
 * data and mirrors every change onto the search request. Both a state change and a reset mark the
 * source as USER, notify the host, set or clear the request's cabin data, and finally ask the host
 * to update the search. The tracking model is obtained in onActivityCreated and tagged in onResume
 * with the cabin filter type and the search id taken from the fragment arguments.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.cabin;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.List;

public class CabinFilterFragment extends OptionFilterFragment {

    private FlightFilterTracker trackingModel;

    /**
     * The host is the hosting activity cast to FlightFiltersHost, so that activity must implement
     * it.
     */
    private FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);
    }

    @Override
    protected String getFormattedPrice(int price) {
        return getFilterHost().getFormattedPrice(price);
    }

    @Override
    protected List<? extends OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getCabins();
    }

    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        // The host is notified first, then the request gets the current cabin list, and the search
        // update comes last so that it uses the updated request.
        getFilterHost().onFilterStateChanged();
        getFilterHost().getRequest().setCabinFilterData(getFilterHost().getFilterData().getCabins());
        getFilterHost().updateSearchFromFilters();
    }

    @Override
    public String getTrackingLabel() {
        return "Cabin";
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.FlightsFilterType.CABIN);
        Bundle thisFragmentArguments = getArguments();
        // The search id is null when the fragment has no arguments or no such entry.
        trackingModel.setSearchId(thisFragmentArguments == null ? null : thisFragmentArguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

    @Override
    protected void setAllLabel(Button button) {
        button.setText(R.string.FILTERS_ALL_BUTTON_CABIN);
    }

    @Override
    protected void setNoneLabel(Button button) {
        button.setText(R.string.FILTERS_NONE_BUTTON_CABIN);
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(R.string.FILTERS_CABIN_TITLE);
    }

    @Override
    protected void resetFilter() {
        FlightFilterData filterData = getFilterHost().getFilterData();
        if (filterData == null) {
            return;
        }

        // Cabins are reset and the UI refreshed before the change is marked as user-made and
        // tracked.
        filterData.resetCabins();
        updateUi();
        filterData.setLastChangeSource(FilterSource.USER);
        trackingModel.trackReset();

        getFilterHost().onFilterStateChanged();
        // Reset the filter value on the search request as well.
        getFilterHost().getRequest().clearCabinFilterData();
        getFilterHost().updateSearchFromFilters();
    }

    @Override
    protected boolean isFilterVisible() {
        // Hidden when there is no filter data or when no cabin option is enabled.
        return getFilterHost().getFilterData() != null && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getCabins());
    }

    @Override
    protected boolean isShowResetOption() {
        // The reset option appears only while CabinFilter reports that it is active.
        return new CabinFilter(getFilterHost()).isActive();
    }
}
