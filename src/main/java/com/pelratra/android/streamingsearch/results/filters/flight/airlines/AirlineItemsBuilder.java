/*
 * Appends one row per airline filter to a list owned by the caller, followed by a single "multiple
 * airlines" option row when that category is enabled. It never clears the list, and it reads the
 * airline list and category from the data once, when constructed.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;

import java.util.List;

public class AirlineItemsBuilder {

    private final List<FilterItemAdapter.FilterItem> items;
    private final List<AirlineOptionFilter> airlines;
    private final CategoryFilter multipleAirlines;

    public AirlineItemsBuilder(List<FilterItemAdapter.FilterItem> items, FlightFilterData data) {
        this.items = items;
        this.airlines = data.getAirlines();
        this.multipleAirlines = data.getMultipleAirlines();
    }

    public void build() {
        // The index passed on is the position in the full airline list, so skipped entries leave
        // gaps: if index 1 is hidden, the rows carry 0 and 2.
        for (int i = 0; i < airlines.size(); i++) {
            AirlineOptionFilter filter = airlines.get(i);
            // multiple-airline entries are hidden while the enabled "multiple airlines" option is not selected
            if (CategoryFilter.isEnabled(multipleAirlines) && !multipleAirlines.isSelected() && filter.isMultipleAirline()) {
                continue;
            }
            items.add(new FilterItemAdapter.AirlineItem(filter, i));
        }
        if (CategoryFilter.isEnabled(multipleAirlines)) {
            items.add(new FilterItemAdapter.MultipleAirlinesItem(multipleAirlines));
        }
    }

}
