/*
 * Hosts the booking-site option filter by binding it to BookingSitesFilterViewModel through
 * getModelClass, and supplies its title and the "Sites" tracking label.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.bookingsites;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelOptionsFilterFragment;

/**
 * Fragment class for the provider filter.
 */
public class ProviderFilterFragment extends HotelOptionsFilterFragment<BookingSitesFilterViewModel> {

    @Override
    protected boolean isIdVisibleInDebugMode() {
        // Returning true asks the base fragment to show this filter's id in debug mode, which the
        // neighborhood fragment does not override.
        return true;
    }

    @Override
    protected Class<BookingSitesFilterViewModel> getModelClass() {
        return BookingSitesFilterViewModel.class;
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_BOOKING_SITES_TITLE;
    }

    @Override
    public String getTrackingLabel() {
        return "Sites";
    }

}
