package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

/**
 * Told when the user leaves the hotel filters having changed them for the same search.
 */
public interface HotelFilterChangeListener {

    void trackHotelsFilterChanges(HotelFilterData initialFilterData, HotelFilterData finalFilterData);
}
