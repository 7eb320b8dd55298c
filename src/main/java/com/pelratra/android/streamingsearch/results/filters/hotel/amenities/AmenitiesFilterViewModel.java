/*
 * Supplies the amenities-specific pieces that OptionFilterViewModel asks for: the amenities
 * summary helper, the amenities option list, the reset of those options, and the all, none and
 * title strings. Tracking for this filter always uses the AMENITIES filter type.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.amenities;

import android.app.Application;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotels.filter.viewmodel.OptionFilterViewModel;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

import java.util.List;

public class AmenitiesFilterViewModel extends OptionFilterViewModel {

    public AmenitiesFilterViewModel(Application application) {
        super(application);
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData filterData) {
        return filterData.getAmenitiesHelper();
    }

    @Override
    protected void onCleared() {
        // Records the collapse while the view model is being cleared, ahead of the base cleanup.
        trackFilterCollapse(FilterTracker.HotelsFilterType.AMENITIES);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData data) {
        // The data is reset first, so if resetAmenities throws, no reset event is tracked.
        data.resetAmenities();
        trackFilterReset(FilterTracker.HotelsFilterType.AMENITIES);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getAmenities();
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_AMENITIES;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_AMENITIES;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_AMENITIES_TITLE;
    }
}
