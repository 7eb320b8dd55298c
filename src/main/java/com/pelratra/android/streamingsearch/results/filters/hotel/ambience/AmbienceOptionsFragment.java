/*
 * Ambience options screen: the shared options list bound to AmbienceFilterViewModel, tracked as
 * "Ambience" and titled with the ambience title string.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.ambience;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelOptionsFilterFragment;

public class AmbienceOptionsFragment extends HotelOptionsFilterFragment<AmbienceFilterViewModel> {

    /**
     * Names the view model class the base fragment works with.
     */
    @Override
    protected Class<AmbienceFilterViewModel> getModelClass() {
        return AmbienceFilterViewModel.class;
    }

    @Override
    public String getTrackingLabel() {
        return "Ambience";
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_AMBIENCE_TITLE;
    }
}
