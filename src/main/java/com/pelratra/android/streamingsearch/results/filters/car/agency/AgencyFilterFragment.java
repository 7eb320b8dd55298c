/*
 * Shows the car agency options as a selectable filter list on top of the shared option-filter
 * screen, reading and changing the agency data that the hosting activity holds. The host is always
 * the activity, cast to CarFiltersHost, and every read goes through its current filter data. A
 * change or a reset marks the filter data as changed by the user and then notifies the host. A
 * CarFilterViewModel does the tracking: it is created in onActivityCreated and set up in onResume
 * with the filter type and the search id that the host put into the arguments.
 */
package com.pelratra.android.streamingsearch.results.filters.car.agency;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment;

import java.util.List;

public class AgencyFilterFragment extends OptionFilterFragment {

    private CarFilterViewModel trackingModel;

    @Override
    protected boolean isFilterVisible() {
        // Null filter data counts as hidden; otherwise the screen shows only when at least one
        // agency option is enabled.
        return getFilterHost().getFilterData() != null && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getAgency());
    }

    @Override
    protected boolean isShowResetOption() {
        // A new status object is built on each call, so it reflects the host's data at that
        // moment.
        return new AgencyFilterStatus(getFilterHost()).isActive();
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        // Unlike isFilterVisible, this does no null check, so it must be called only after filter
        // data exists.
        return getFilterHost().getFilterData().getAgency();
    }

    @Override
    protected String getFormattedPrice(int amount) {
        return getFilterHost().getFormattedPrice(amount);
    }

    @Override
    public String getTrackingLabel() {
        return "Agency";
    }

    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            // The source is set before the host is told, so the host already sees the change as
            // user-made.
            getFilterHost().getFilterData().setLastChangeSource(com.pelratra.android.search.filters.model.FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    protected void resetFilter() {
        CarFiltersHost carFiltersHost = getFilterHost();
        if (carFiltersHost.getFilterData() != null) {
            carFiltersHost.getFilterData().resetAgency();
            carFiltersHost.getFilterData().setLastChangeSource(com.pelratra.android.search.filters.model.FilterSource.USER);
            // trackingModel is assigned in onActivityCreated, so a reset must come after that
            // callback.
            trackingModel.trackReset();
            // The list is redrawn first, and the host is notified only after that, so the screen
            // already shows the reset state when the host reacts.
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    private CarFiltersHost getFilterHost() {
        // The activity must implement CarFiltersHost or this cast throws; before the fragment is
        // attached it returns null.
        return (CarFiltersHost) getActivity();
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(R.string.CAR_FILTER_SCREEN_TAB_BY_AGENCY_SENTENCE_CASE);
    }

    @Override
    protected void setAllLabel(Button button) {
        button.setText(R.string.FILTERS_ALL_BUTTON_AGENCY);
    }

    @Override
    protected void setNoneLabel(Button button) {
        button.setText(R.string.FILTERS_NONE_BUTTON_AGENCY);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.CarsFilterType.AGENCY);
        Bundle arguments = getArguments();
        // Missing arguments give a null search id; the key matches the one the flight host writes
        // in openFragment.
        String searchId = arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        trackingModel.setSearchId(searchId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);
    }
}
