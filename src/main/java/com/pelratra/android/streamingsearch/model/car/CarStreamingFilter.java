/*
 * Tests one car search result against every filter in a CarFilterData: option filters with their
 * settings type, range filters for bags, passengers and price, and category filters for each extra
 * fee. shows and showsByDefault guard their arguments and then run the same chain, differing only
 * in the baseline they pass. An item passes only when every check passes. An exception during
 * matching leaves it visible.
 */
package com.pelratra.android.streamingsearch.model.car;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterBaseline;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;

/**
 * Decides whether a CarSearchResult passes the given car filter data. It's a singleton having
 * no state, it relies solely on the parameters passed into its methods.
 */
public class CarStreamingFilter implements FilterVisibility<CarSearchResult> {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CarStreamingFilter instance;

    /**
     * Package-private, so code in this package can also construct instances besides the shared
     * one.
     */
    CarStreamingFilter() {
    }

    public static CarStreamingFilter getInstance() {
        if (instance == null) {
            instance = new CarStreamingFilter();
        }

        return instance;
    }

    /**
     * Each check returns false at the first filter the item fails, so later filters are not
     * evaluated; the item is accepted only when all seventeen pass. The baseline is handed
     * unchanged to every check. Because the checks form a plain AND, reordering them changes the
     * result only when a check throws.
     */
    boolean matchesFilters(CarFilterData filterData, CarSearchResult item, FilterBaseline baseline) {
        // Settings supply the per-filter option type given to OptionFilter.shows; each option
        // filter reads its own entry.
        final CarFilterDataSettings settings = filterData.getSettings();

        try {
            if (!OptionFilter.shows(filterData.getFeatures(),
                    item.getFilterBuckets().getFeatures(), settings.getFeatures().getType(), baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getPolicies(),
                    item.getFilterBuckets().getPolicies(), settings.getPolicies().getType(), baseline)) {
                return false;
            }

            // Range checks take no settings type, only the filter data, the item's bucket and the
            // baseline.
            if (!RangeFilter.shows(filterData.getBags(),
                    item.getFilterBuckets().getBags(), baseline)) {
                return false;
            }

            if (!RangeFilter.shows(filterData.getPassengers(),
                    item.getFilterBuckets().getPassengers(), baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getSites(),
                    item.getFilterBuckets().getSites(), settings.getSites().getType(), baseline)) {
                return false;
            }

            // Each extra-fee kind has its own category filter, checked against the matching fee
            // bucket of the item.
            if (!CategoryFilter.shows(filterData.getYoungDriverFee(),
                    item.getFilterBuckets().getYoungDriverFee(), baseline)) {
                return false;
            }

            if (!CategoryFilter.shows(filterData.getSeniorDriverFee(),
                    item.getFilterBuckets().getSeniorDriverFee(), baseline)) {
                return false;
            }

            if (!CategoryFilter.shows(filterData.getOneWayFee(),
                    item.getFilterBuckets().getOneWayFee(), baseline)) {
                return false;
            }

            if (!CategoryFilter.shows(filterData.getAfterHoursFee(),
                    item.getFilterBuckets().getAfterHoursFee(), baseline)) {
                return false;
            }

            if (!RangeFilter.shows(filterData.getPrices(),
                    item.getFilterBuckets().getPrice(), baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getCarClass(),
                    item.getFilterBuckets().getCarClass(), settings.getCarClass().getType(), baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getAgency(),
                    item.getFilterBuckets().getAgency(), settings.getAgency().getType(), baseline)) {
                return false;
            }

            // When eco-friendly settings are absent, a null type is passed instead of reading
            // them.
            if (!OptionFilter.shows(filterData.getEcoFriendly(),
                    item.getFilterBuckets().getEcoFriendly(),
                    settings.getEcoFriendly() != null ? settings.getEcoFriendly().getType() : null, baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getPickUpAirport(),
                    item.getFilterBuckets().getPickUpAirport(), settings.getPickUpAirport().getType(), baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getPickUpNonAirport(),
                    item.getFilterBuckets().getPickUpNonAirport(), settings.getPickUpNonAirport().getType(), baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getDropOffAirport(),
                    item.getFilterBuckets().getDropOffAirport(), settings.getDropOffAirport().getType(), baseline)) {
                return false;
            }

            if (!OptionFilter.shows(filterData.getDropOffNonAirport(),
                    item.getFilterBuckets().getDropOffNonAirport(), settings.getDropOffNonAirport().getType(), baseline)) {
                return false;
            }

            // Reached only when no check rejected the item.
            return true;

        } catch (Exception e) {
            // On any error the failure is reported and the item is shown rather than hidden.
            KayakLogger.crashlytics(e);
            return true;
        }
    }

    /**
     * Filter data of another type or a null item hides the item, unlike a failure inside matching,
     * which shows it. Matching runs against FilterBaseline.CURRENT.
     */
    @Override
    public boolean shows(StreamingFilterData filterData, CarSearchResult item) {
        if (!(filterData instanceof CarFilterData)) {
            return false;
        }
        if (item == null) {
            return false;
        }
        return matchesFilters((CarFilterData)filterData, item, FilterBaseline.CURRENT);
    }

    /**
     * Same guards and checks as shows, but evaluated with FilterBaseline.DEFAULT instead of
     * CURRENT.
     */
    @Override
    public boolean showsByDefault(StreamingFilterData filterData, CarSearchResult item) {
        if (!(filterData instanceof CarFilterData)) {
            return false;
        }
        if (item == null) {
            return false;
        }
        return matchesFilters((CarFilterData)filterData, item, FilterBaseline.DEFAULT);
    }

}
