/*
 * Appends airline filter rows for one flight filter data to a list the caller owns: for each
 * alliance a header row and then its airlines, then the airlines in no alliance, then one
 * multiple-airlines row when that category filter is enabled. The constructor only reads the
 * filter data, and build runs the three steps in that order. Nothing clears the list first, so a
 * second call to build appends every row again.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;
import com.pelratra.android.streamingsearch.model.flight.AllianceSetting;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;

import java.util.List;

public class AllianceItemsBuilder {

    private final List<FilterItemAdapter.FilterItem> items;
    private final List<AirlineOptionFilter> airlines;
    private final List<AllianceSetting> alliances;
    private final CategoryFilter multipleAirlines;

    public AllianceItemsBuilder(List<FilterItemAdapter.FilterItem> items, FlightFilterData filterData) {
        this.items = items;
        this.airlines = filterData.getAirlines();
        this.alliances = filterData.getSettings().getAirlines().getAlliances();
        this.multipleAirlines = filterData.getMultipleAirlines();
    }

    private void addAlliances() {
        if (alliances != null) {
            for (int i = 0; i < alliances.size(); ++i) {
                final AllianceSetting alliance = alliances.get(i);
                // AirlineAlliance is built from the alliance setting and the full airline list,
                // and its getAirlines supplies the rows under this header.
                AirlineAlliance airlineAlliance = new AirlineAlliance(alliance, airlines);
                items.add(new FilterItemAdapter.AllianceHeaderItem(airlineAlliance));
                for (final AirlineOptionFilter airline : airlineAlliance.getAirlines()) {
                    // An airline is left out only when the multiple-airlines filter is enabled, is
                    // not selected, and the airline is a multiple-airline option. With that filter
                    // disabled or selected, every airline is listed.
                    if (!CategoryFilter.isEnabled(multipleAirlines) ||
                            multipleAirlines.isSelected() ||
                            !airline.isMultipleAirline()) {
                        items.add(new FilterItemAdapter.AirlineItem(airline, i));
                    }
                }
            }
        }
    }

    private void addMultipleAirlinesRow() {
        if (CategoryFilter.isEnabled(multipleAirlines)) {
            items.add(new FilterItemAdapter.MultipleAirlinesItem(multipleAirlines));
        }
    }

    private void addUnaffiliatedAirlines() {
        for (int i = 0; i < airlines.size(); ++i) {
            final AirlineOptionFilter airline = airlines.get(i);
            // The same multiple-airline rule as in addAlliances, applied only to airlines that
            // inAlliance reports as outside the alliances list.
            if (!(AllianceSetting.inAlliance(alliances, airline)) &&
                    (!CategoryFilter.isEnabled(multipleAirlines) ||
                            multipleAirlines.isSelected() ||
                            !airline.isMultipleAirline())) {
                items.add(new FilterItemAdapter.AirlineItem(airline, i));
            }
        }
    }

    public void build() {
        addAlliances();
        addUnaffiliatedAirlines();
        addMultipleAirlinesRow();
    }
}
