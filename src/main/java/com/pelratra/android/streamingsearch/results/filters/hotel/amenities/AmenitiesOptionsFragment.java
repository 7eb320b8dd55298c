/*
 * Amenities options screen: the shared options list bound to AmenitiesFilterViewModel, tracked as
 * "Amenities" and titled with the amenities title string.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.amenities;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelOptionsFilterFragment;

public class AmenitiesOptionsFragment extends HotelOptionsFilterFragment<AmenitiesFilterViewModel> {

    /**
     * Names the view model class the base fragment works with.
     */
    @Override
    protected Class<AmenitiesFilterViewModel> getModelClass() {
        return AmenitiesFilterViewModel.class;
    }

    @Override
    public String getTrackingLabel() {
        return "Amenities";
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_AMENITIES_TITLE;
    }
}
