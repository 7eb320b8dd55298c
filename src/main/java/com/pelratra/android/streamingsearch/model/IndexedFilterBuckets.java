/*
 * Declares an item that pairs a flight filter-bucket set with an integer index, re-declaring the
 * inherited index accessors.
 */
package com.pelratra.android.streamingsearch.model;

import com.pelratra.android.streamingsearch.model.flight.FlightSearchResultFilterBuckets;

public interface IndexedFilterBuckets extends IndexedItem {

    FlightSearchResultFilterBuckets getFilterBuckets();

    @Override
    Integer getIndex();

    @Override
    void setIndex(Integer index);
}
