/*
 * Operations the filter host asks of its navigation screen: checking and resetting the stops and
 * times filters, opening their screens, and giving access to its scroll view.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import androidx.core.widget.NestedScrollView;

public interface FlightFiltersNavigator {
    boolean didStopsFilterChange();

    boolean didTimesFilterChange();

    void openStopsFilterFragment();

    void openTimesFilterFragment();

    void resetRangedStopsFilterState();

    String getTimesTrackingLabel();

    void resetTimesFilterState();

    NestedScrollView getScrollView();
}
