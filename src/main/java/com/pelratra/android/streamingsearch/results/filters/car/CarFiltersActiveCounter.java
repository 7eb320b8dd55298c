/*
 * Counts how many car filter categories are currently active. For each of eleven categories it
 * builds a new state or helper object against the same host and adds one when that object's
 * isActive() returns true. The result lies between 0 and 11. No object is kept between calls, so
 * each count reflects the host's data at the moment it is asked.
 */
package com.pelratra.android.streamingsearch.results.filters.car;

import com.pelratra.android.streamingsearch.results.filters.car.agency.AgencyFilterStatus;
import com.pelratra.android.streamingsearch.results.filters.car.capacity.CarBagsFilter;
import com.pelratra.android.streamingsearch.results.filters.car.capacity.CarPassengersFilter;
import com.pelratra.android.streamingsearch.results.filters.car.carclass.CarClassFilterState;
import com.pelratra.android.streamingsearch.results.filters.car.eco.CarEcoFriendlyFilter;
import com.pelratra.android.streamingsearch.results.filters.car.fees.FeesFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.car.location.LocationFilterState;
import com.pelratra.android.streamingsearch.results.filters.car.options.OptionsFilterHelper;
import com.pelratra.android.streamingsearch.results.filters.car.policies.CarPoliciesFilterState;
import com.pelratra.android.streamingsearch.results.filters.car.price.CarPriceFilter;
import com.pelratra.android.streamingsearch.results.filters.car.sites.SitesFilterState;

public class CarFiltersActiveCounter {

    /**
     * Everything here is static, and the private constructor keeps the class from being
     * instantiated.
     */
    private CarFiltersActiveCounter() {
    }

    /**
     * Each category adds at most one, however many options inside it are selected. For example,
     * three car classes selected plus a price range gives 2.
     */
    public static int getActiveFiltersCount(CarFiltersHost host) {
        int filterCount = 0;

        if (new CarClassFilterState(host).isActive()) {
            filterCount++;
        }

        if (new CarEcoFriendlyFilter(host).isActive()) {
            filterCount++;
        }

        if (new LocationFilterState(host).isActive()) {
            filterCount++;
        }

        if (new OptionsFilterHelper(host).isActive()) {
            filterCount++;
        }

        if (new AgencyFilterStatus(host).isActive()) {
            filterCount++;
        }

        if (new FeesFilterHelper(host).isActive()) {
            filterCount++;
        }

        if (new SitesFilterState(host).isActive()) {
            filterCount++;
        }

        if (new CarPriceFilter(host).isActive()) {
            filterCount++;
        }

        if (new CarBagsFilter(host).isActive()) {
            filterCount++;
        }

        if (new CarPassengersFilter(host).isActive()) {
            filterCount++;
        }

        if (new CarPoliciesFilterState(host).isActive()) {
            filterCount++;
        }

        return filterCount;
    }
}
