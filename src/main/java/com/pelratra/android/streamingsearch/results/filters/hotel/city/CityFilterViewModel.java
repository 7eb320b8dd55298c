/*
 * Adapts the generic option filter view model to the cities in HotelFilterData: it reads the city
 * options and their summary helper from the filter data, resets only the cities on an individual
 * reset, and records every tracking event under the CITIES type.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.city;

import android.app.Application;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.hotels.filter.viewmodel.OptionFilterViewModel;

import java.util.List;

public class CityFilterViewModel extends OptionFilterViewModel {
    public CityFilterViewModel(Application application) {
        super(application);
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_CITIES_TITLE;
    }

    @Override
    protected List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData) {
        return filterData.getCities();
    }

    @Override
    protected FilterSummary getFilterListHelper(HotelFilterData hotelFilterData) {
        return hotelFilterData.getCitiesHelper();
    }

    /**
     * Records a cities collapse event while the view model is being destroyed, then lets the base
     * class finish clearing.
     */
    @Override
    protected void onCleared() {
        trackFilterCollapse(FilterTracker.HotelsFilterType.CITIES);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        // Clears only the city selection in the shared filter data, then logs the reset under
        // CITIES.
        filterData.resetCities();
        trackFilterReset(FilterTracker.HotelsFilterType.CITIES);
    }

    @Override
    protected int getAllButtonResId() {
        return R.string.FILTERS_ALL_BUTTON_CITIES;
    }

    @Override
    protected int getNoneButtonResId() {
        return R.string.FILTERS_NONE_BUTTON_CITIES;
    }
}
