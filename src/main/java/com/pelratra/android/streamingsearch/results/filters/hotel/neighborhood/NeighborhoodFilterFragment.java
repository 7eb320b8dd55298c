/*
 * Hosts the neighborhood option filter by binding it to NeighborhoodFilterViewModel through
 * getModelClass. It supplies the title and the "Neighborhood" tracking label, and keeps the base
 * class's debug-mode id visibility.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.neighborhood;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelOptionsFilterFragment;

/**
 * Fragment class for the neighborhood filter.
 */
public class NeighborhoodFilterFragment extends HotelOptionsFilterFragment<NeighborhoodFilterViewModel> {

    @Override
    protected Class<NeighborhoodFilterViewModel> getModelClass() {
        return NeighborhoodFilterViewModel.class;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_NEIGHBORHOOD_TITLE;
    }

    @Override
    public String getTrackingLabel() {
        return "Neighborhood";
    }

}
