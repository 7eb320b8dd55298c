/*
 * Supplies the ambience-specific pieces that OptionFilterViewModel asks for: the ambience summary
 * helper, the ambience option list, the reset of those options, and the all, none and title
 * strings. Tracking for this filter always uses the STYLE filter type.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.ambience;

import android.app.Application;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotels.filter.viewmodel.OptionFilterViewModel;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

import java.util.List;

public class AmbienceFilterViewModel extends OptionFilterViewModel {

    public AmbienceFilterViewModel(Application application) {
        super(application);
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData filterData) {
        return filterData.getAmbienceHelper();
    }

    @Override
    protected void onCleared() {
        // Records the collapse while the view model is being cleared, ahead of the base cleanup.
        trackFilterCollapse(FilterTracker.HotelsFilterType.STYLE);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(final HotelFilterData data) {
        // The data is reset first, so if resetAmbience throws, no reset event is tracked.
        data.resetAmbience();
        trackFilterReset(FilterTracker.HotelsFilterType.STYLE);
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getAmbience();
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_AMBIENCE;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_AMBIENCE;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_AMBIENCE_TITLE;
    }
}
