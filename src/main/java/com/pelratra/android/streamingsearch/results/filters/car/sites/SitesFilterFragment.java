/*
 * Adapts the generic option-filter screen to booking sites: the options come from the host's sites
 * list, and this class also supplies host price formatting, site-specific labels and title, and
 * reset. CarFiltersHost is obtained by casting the attached activity on each call. A
 * fragment-scoped CarFilterViewModel, created in onActivityCreated, tracks resets and receives the
 * PROVIDER filter type and the search id from the arguments every time the fragment resumes.
 */
package com.pelratra.android.streamingsearch.results.filters.car.sites;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment;

import java.util.List;

public class SitesFilterFragment extends OptionFilterFragment {

    private CarFiltersHost getFilterHost() {
        // getActivity is read on each call, so this lookup is valid only while the fragment is
        // attached.
        return (CarFiltersHost) getActivity();
    }

    private CarFilterViewModel trackingModel;

    public SitesFilterFragment() {
        // Required empty constructor
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // resetFilter and onResume both use this model and assume it was created here first.
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getSites();
    }

    @Override
    protected String getFormattedPrice(int price) {
        return getFilterHost().getFormattedPrice(price);
    }

    @Override
    protected boolean isShowResetOption() {
        SitesFilterState filterState = new SitesFilterState(getFilterHost());
        // The reset option appears only while SitesFilterState reports the sites filter as active.
        return filterState.isActive();
    }

    @Override
    protected boolean isFilterVisible() {
        // A null data set makes the filter hidden; getFilterOptions has no null check of its own.
        return getFilterHost().getFilterData() != null && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getSites());
    }

    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    protected void setAllLabel(Button button) {
        button.setText(R.string.FILTERS_ALL_BUTTON_BOOKINGSITES);
    }

    @Override
    protected void setNoneLabel(Button button) {
        button.setText(R.string.FILTERS_NONE_BUTTON_BOOKINGSITES);
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(R.string.FILTERS_BOOKING_SITES_TITLE);
    }

    @Override
    protected void resetFilter() {
        // Without filter data nothing happens, so no reset is tracked either.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetSites();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            // The data is cleared and marked as a user change before updateUi and the host
            // callback run, so both see the reset state.
            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    public String getTrackingLabel() {
        return "Sites";
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingModel.setFilter(FilterTracker.CarsFilterType.PROVIDER);
        Bundle args = getArguments();
        // A fragment with no arguments sets a null search id instead of failing.
        trackingModel.setSearchId(args == null ? null : args.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }

}
