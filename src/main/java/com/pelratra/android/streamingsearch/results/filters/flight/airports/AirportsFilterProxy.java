/*
 * Builds the summary state of the flight airport filter: whether it is shown, whether it starts
 * checked, and its enabled, active and selected counts. createProxy returns an all-false, all-zero
 * proxy when filter data or the host's search state is missing. Otherwise the enabled and active
 * counts come from OptionFilterCounts over every leg's airports. The selected count comes from
 * running AirportFilterItemBuilder.reduce on the host's request and counting grouped items.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterCounts;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.List;

public class AirportsFilterProxy extends AirportFilterProxy {

    private AirportsFilterProxy() {
        // Initialize this proxy with false for all states.
        super(false, false, 0, 0, 0);
    }

    /**
     * Once filter data and search state exist, the host's request must be non-null, because both
     * reduce and getTripType dereference it.
     */
    public static AirportFilterProxy createProxy(FilterSetting.ShowRule showRule, FlightFilterData filterData, FlightFiltersHost filterHost) {
        if (filterData == null || filterHost.getSearchState() == null) {
            return new AirportsFilterProxy();
        }

        OptionFilterCounts filterCounts = new OptionFilterCounts(filterData.getAirports());
        int selectedCount = getSelectedCount(filterData, filterHost.getRequest());
        return new AirportsFilterProxy(showRule, filterCounts.getEnabledCount(), filterCounts.getActiveCount(), selectedCount);
    }

    /**
     * One-way and round trips count origin and destination items, while other trip types count the
     * combined list; layovers are counted for every trip type. Counting works on grouped items, so
     * an airport code that appears on two legs adds at most one. Each list is skipped unless it
     * has at least one enabled item.
     */
    private static int getSelectedCount(FlightFilterData filterData, StreamingFlightSearchRequest request) {
        AirportFilterItemBuilder itemBuilder = new AirportFilterItemBuilder(filterData);
        itemBuilder.reduce(request);

        int selectedCount = 0;
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY
                || request.getTripType() == StreamingFlightSearchRequest.TripType.ROUNDTRIP) {

            if (AirportFilterAdapter.FilterItem.isAnyEnabled(itemBuilder.getOriginItems()) ||
                    AirportFilterAdapter.FilterItem.isAnyEnabled(itemBuilder.getDestinationItems())) {
                selectedCount += getSelectedCount(itemBuilder.getOriginItems());
                selectedCount += getSelectedCount(itemBuilder.getDestinationItems());
            }
        } else {
            if (AirportFilterAdapter.FilterItem.isAnyEnabled(itemBuilder.getCombinedOriginDestinationItems())) {
                selectedCount += getSelectedCount(itemBuilder.getCombinedOriginDestinationItems());
            }
        }

        if (AirportFilterAdapter.FilterItem.isAnyEnabled(itemBuilder.getLayoverItems())) {
            selectedCount += getSelectedCount(itemBuilder.getLayoverItems());
        }

        return selectedCount;
    }

    /**
     * An item counts only when it is both selected and enabled.
     */
    private static int getSelectedCount(List<AirportFilterAdapter.FilterItem> filterItems) {
        int selectedCount = 0;
        for (AirportFilterAdapter.FilterItem item : filterItems) {
            if (item.isSelected() && item.isEnabled()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * The filter is visible whenever a show rule exists, and pre-checked only if that rule says
     * so.
     */
    private AirportsFilterProxy(FilterSetting.ShowRule showRule, int filterEnabledCount, int initialEnabledCount, int selectedEnabledCount) {
        super(showRule != null, showRule != null && showRule.isPreChecked(), filterEnabledCount, initialEnabledCount, selectedEnabledCount);
    }
}
