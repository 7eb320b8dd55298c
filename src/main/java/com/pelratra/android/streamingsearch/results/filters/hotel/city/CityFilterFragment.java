/*
 * Configures the generic options filter fragment for cities: it names CityFilterViewModel as its
 * model class and supplies the cities title and the "City" tracking label.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.city;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelOptionsFilterFragment;

public class CityFilterFragment extends HotelOptionsFilterFragment<CityFilterViewModel> {
    @Override
    protected Class<CityFilterViewModel> getModelClass() {
        return CityFilterViewModel.class;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_CITIES_TITLE;
    }

    @Override
    public String getTrackingLabel() {
        return "City";
    }
}
