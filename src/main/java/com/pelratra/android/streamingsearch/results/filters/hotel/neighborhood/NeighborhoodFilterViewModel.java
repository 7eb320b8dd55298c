/*
 * Supplies the neighborhood option list to the generic option-filter view model. It picks the
 * neighborhoods list and its summary helper out of the shared HotelFilterData, resets only the
 * neighborhoods when asked, and records collapse and reset events under the NEIGHBORHOOD filter
 * type. It has the same shape as the booking-site view model and differs only in its data
 * accessors, strings and tracking type.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.neighborhood;

import android.app.Application;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.hotels.filter.viewmodel.OptionFilterViewModel;

import java.util.List;

public class NeighborhoodFilterViewModel extends OptionFilterViewModel {

    public NeighborhoodFilterViewModel(Application application) {
        super(application);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getNeighborhoods();
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData filterData) {
        return filterData.getNeighborhoodsHelper();
    }

    @Override
    protected void onCleared() {
        // Records the collapse under NEIGHBORHOOD when the view model is cleared, before the base
        // class does its own cleanup.
        trackFilterCollapse(FilterTracker.HotelsFilterType.NEIGHBORHOOD);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        // Resets the neighborhoods part of the filter data, then records the reset under
        // NEIGHBORHOOD, the same type used on collapse.
        filterData.resetNeighborhoods();
        trackFilterReset(FilterTracker.HotelsFilterType.NEIGHBORHOOD);
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_NEIGHBORHOODS;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_NEIGHBORHOODS;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_NEIGHBORHOOD_TITLE;
    }

}
