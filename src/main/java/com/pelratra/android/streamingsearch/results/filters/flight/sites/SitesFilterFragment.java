/*
 * Supplies the generic option filter fragment with the booking sites list, labels, title and
 * prices from the host activity's flight filter data. Unlike the quality section, every state
 * change and every reset is also mirrored into the host's request sites data and followed by
 * updateSearchFromFilters. A fragment-scoped tracking model is created in onActivityCreated and
 * given the filter type and search id on each resume.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.sites;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.List;

public class SitesFilterFragment extends OptionFilterFragment {

    private FlightFilterTracker trackingModel;

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(R.string.FILTERS_BOOKING_SITES_TITLE);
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
    protected boolean isShowResetOption() {
        return new SitesFilterHelper(getFilterHost()).isActive();
    }

    @Override
    protected boolean isFilterVisible() {
        // Visible only when filter data exists and at least one site option is enabled.
        return getFilterHost().getFilterData() != null && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getSites());
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        // Reads filter data without a null check, so it needs data to be present.
        return getFilterHost().getFilterData().getSites();
    }

    @Override
    public String getTrackingLabel() {
        return "Sites";
    }

    /**
     * Resets the sites model, marks the change as user-driven, records the reset, re-binds the
     * options and notifies the host. The request's sites data is then cleared rather than set to
     * the reset list, and the search is updated from the filters.
     */
    @Override
    protected void resetFilter() {

        if (getFilterHost().getFilterData() != null) {
            // Take advantage of the filter data reset method
            getFilterHost().getFilterData().resetSites();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
            // Clearing and refreshing the request happens only inside the data check, so a reset
            // without data leaves the request untouched.
            getFilterHost().getRequest().clearSitesFilterData();
            getFilterHost().updateSearchFromFilters();
        }
    }

    @Override
    protected String getFormattedPrice(int adjustedPrice) {
        return getFilterHost().getFormattedPrice(adjustedPrice);
    }


    private FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) getActivity();
    }

    /**
     * After the host is notified, the current sites list is copied into the request and the search
     * is re-run from it, so the request follows each option change.
     */
    @Override
    protected void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
        getFilterHost().getRequest().setSitesFilterData(getFilterHost().getFilterData().getSites());
        getFilterHost().updateSearchFromFilters();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here; onResume and resetFilter both rely on it existing.
        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The sites screen is tracked under the PROVIDER filter type.
        trackingModel.setFilter(FilterTracker.FlightsFilterType.PROVIDER);
        Bundle arguments = getArguments();
        trackingModel.setSearchId(arguments == null ? null : arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID"));
    }
}
