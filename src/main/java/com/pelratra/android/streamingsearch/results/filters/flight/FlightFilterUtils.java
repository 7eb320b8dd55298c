/*
 * Counts how many flight filter categories are currently narrowing the results. It builds a fresh
 * section or helper object for each category from the same host and asks whether it is active, so
 * the count reflects the host's data at the moment of the call. The nonstop check reuses that
 * count to find out whether the nonstop toggle is the only thing applied.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import com.pelratra.android.streamingsearch.results.filters.flight.airlines.AirlineFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightAirportsFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.duration.DurationFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.FlexDateFilterSummary;
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlexibleOptionsHelper;
import com.pelratra.android.streamingsearch.results.filters.flight.transportationtype.TransportationTypeFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.price.PriceFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.quality.QualityFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.flight.equipment.EquipmentFilterSummary;
import com.pelratra.android.streamingsearch.results.filters.flight.sites.SitesFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.flight.cabin.CabinFilter;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterFacade;
import com.pelratra.android.streamingsearch.results.filters.flight.times.TimesFilterHelper;

public class FlightFilterUtils {

    private FlightFilterUtils() {
        // not used
    }

    /**
     * Returns the number of filters that are enabled (meaning the result isn't the default result of
     * showing all.
     */
    public static int getActiveFiltersCount(FlightFiltersHost<?> host) {
        // Each of the thirteen checks below adds at most one, so the result ranges from 0 to 13.
        int numFiltersActive = 0;

        FlexDateFilterSummary flexDateFilterSummary = new FlexDateFilterSummary(host);
        if (flexDateFilterSummary.isActive()) {
            ++numFiltersActive;
        }

        AirlineFilter airlineFilter = new AirlineFilter(host);
        if (airlineFilter.isActive()) {
            ++numFiltersActive;
        }

        FlightAirportsFilter airportsFilter = new FlightAirportsFilter(host);
        if (airportsFilter.isActive()) {
            ++numFiltersActive;
        }

        DurationFilterSection durationFilter = new DurationFilterSection(host);
        if (durationFilter.isActive()) {
            ++numFiltersActive;
        }

        PriceFilter priceFilter = new PriceFilter(host);
        if (priceFilter.isActive()) {
            ++numFiltersActive;
        }

        QualityFilterHelper qualityFilterHelper = new QualityFilterHelper(host);
        if (qualityFilterHelper.isActive()) {
            ++numFiltersActive;
        }

        EquipmentFilterSummary equipmentFilterSummary = new EquipmentFilterSummary(host);
        if (equipmentFilterSummary.isActive()) {
            ++numFiltersActive;
        }

        SitesFilterHelper sitesFilterHelper = new SitesFilterHelper(host);
        if (sitesFilterHelper.isActive()) {
            ++numFiltersActive;
        }

        CabinFilter cabinFilter = new CabinFilter(host);
        if (cabinFilter.isActive()) {
            ++numFiltersActive;
        }

        StopsFilterFacade stopsFilterFacade = new StopsFilterFacade(host);
        // Both stop modes are folded into one category: if both are active the count still rises
        // by only one.
        if (stopsFilterFacade.isRangedStopsActive() ||
                stopsFilterFacade.isRangedStopsByLegActive()) {
            ++numFiltersActive;
        }

        TimesFilterHelper timesFilterHelper = new TimesFilterHelper(host);
        if (timesFilterHelper.isActive()) {
            ++numFiltersActive;
        }

        FlexibleOptionsHelper flexibleOptionsHelper = new FlexibleOptionsHelper(host);
        if (flexibleOptionsHelper.isActive()) {
            ++numFiltersActive;
        }

        TransportationTypeFilter transportationTypeFilter = new TransportationTypeFilter(host);
        if (transportationTypeFilter.isActive()) {
            ++numFiltersActive;
        }

        // Example: with only airlines and price active, two of the checks pass and this returns 2.
        return numFiltersActive;
    }

    /**
     * Returns true when the only active filter is the "only show flights with nonstop routes" toggle.
     */
    public static boolean isNonstopFilterTheOnlySelectedFilter(FlightFiltersHost<?> host) {
        // A second stops facade is built here, separate from the one inside the count.
        int numActiveFilters = getActiveFiltersCount(host);
        // True only when exactly one category counts as active and the stops facade reports
        // nonstop-only; for example, airline plus nonstop gives a count of 2, which returns false.
        return numActiveFilters == 1 && new StopsFilterFacade(host).isNonstopsOnlySelected();
    }

}
