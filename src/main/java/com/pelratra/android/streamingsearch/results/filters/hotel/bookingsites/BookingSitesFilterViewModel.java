/*
 * Supplies the booking-site option list to the generic option-filter view model. It picks the
 * sites list and its summary helper out of the shared HotelFilterData, resets only the sites when
 * asked, and records collapse and reset events under the PROVIDER filter type. The title string it
 * returns is the same one ProviderFilterFragment returns.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.bookingsites;

import android.app.Application;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.hotels.filter.viewmodel.OptionFilterViewModel;

import java.util.List;

public class BookingSitesFilterViewModel extends OptionFilterViewModel {

    public BookingSitesFilterViewModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getSites();
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData filterData) {
        return filterData.getSitesHelper();
    }

    @Override
    protected void onCleared() {
        // Records the collapse under PROVIDER when the view model is cleared with its owner,
        // before the base class does its own cleanup.
        trackFilterCollapse(FilterTracker.HotelsFilterType.PROVIDER);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        // Resets the sites part of the filter data, then records the reset under PROVIDER, the
        // same type used on collapse.
        filterData.resetSites();
        trackFilterReset(FilterTracker.HotelsFilterType.PROVIDER);
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_BOOKINGSITES;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_BOOKINGSITES;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_BOOKING_SITES_TITLE;
    }

}
