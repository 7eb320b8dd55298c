/*
 * Decides whether one indexed search result passes every flight filter, either against the current
 * selections or against the default selections. The two public methods check that the filter data
 * is flight data and the item is non-null. They then pass a baseline to the protected shows, which
 * ANDs range, category and option checks over the item's filter buckets. Any exception during that
 * evaluation is logged and the item is treated as visible.
 */
package com.pelratra.android.streamingsearch.model.flight;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterBaseline;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.streamingsearch.model.IndexedFilterBuckets;

/**
 * K supplies the per-item filter buckets that each check compares against the matching part of
 * FlightFilterData.
 */
public class FlightStreamingFilter<K extends IndexedFilterBuckets> implements FilterVisibility<K> {

    /**
     * Returns false for non-flight filter data or a null item, so such items are not shown.
     */
    @Override
    public boolean shows(StreamingFilterData filterData, K item) {
        if (!(filterData instanceof FlightFilterData)) {
            return false;
        }

        if (item == null) {
            return false;
        }

        FlightFilterData flightFilterData = (FlightFilterData) filterData;

        return shows(flightFilterData, item, FilterBaseline.CURRENT);
    }

    /**
     * Same guards as shows, but compares against each filter's default state, which tells whether
     * the item would be visible with no filters changed.
     */
    @Override
    public boolean showsByDefault(StreamingFilterData filterData, K item) {
        if (!(filterData instanceof FlightFilterData)) {
            return false;
        }

        if (item == null) {
            return false;
        }

        FlightFilterData flightFilterData = (FlightFilterData) filterData;

        return shows(flightFilterData, item, FilterBaseline.DEFAULT);
    }

    /**
     * The baseline is passed to every individual check, so one evaluation uses either current or
     * default state throughout, never a mix.
     */
    protected boolean shows(FlightFilterData filterData, K item, FilterBaseline baseline) {
        // Settings supply the option type for each option filter. Only the transport types setting
        // is null-checked here, so a missing setting for airports, airlines, equipment, cabins,
        // stops, sites, or a present flex filter, throws and falls into the catch.
        FlightFilterDataSettings settings = filterData.getSettings();

        // The checks are joined with &&, so evaluation stops at the first filter that rejects the
        // item and later getters are not called. Flex depart and flex return filters are skipped
        // entirely when their data is null. The stops check uses the per-leg bucket and setting
        // when isLastStopsSelectionByLeg is true. With the flag false, only getRangedStops and its
        // setting are consulted.
        try {
            return RangeFilter.shows(filterData.getPrices(),
                    item.getFilterBuckets().getPrice(), baseline)
                    && RangeFilter.showsAllLegsMultipleBuckets(
                            filterData.getLayover(), item.getFilterBuckets().getLayover(), baseline)
                    && RangeFilter.showsAllLegs(filterData.getLegLength(),
                            item.getFilterBuckets().getLegLength(), baseline)
                    && CategoryFilter.shows(filterData.getRedEye(),
                            item.getFilterBuckets().getRedEye(), baseline)
                    && CategoryFilter.shows(filterData.getWifi(),
                            item.getFilterBuckets().getWifi(), baseline)
                    && CategoryFilter.shows(filterData.getCodeShare(),
                            item.getFilterBuckets().getCodeShare(), baseline)
                    && CategoryFilter.shows(filterData.getBadItin(),
                            item.getFilterBuckets().getBadItin(), baseline)
                    && CategoryFilter.shows(filterData.getHackFares(),
                            item.getFilterBuckets().getHackFares(), baseline)
                    && CategoryFilter.shows(filterData.getFlexOption(),
                            item.getFilterBuckets().getFlexOption(), baseline)
                    && CategoryFilter.shows(filterData.getFlexChanges(),
                            item.getFilterBuckets().getFlexChanges(), baseline)
                    && CategoryFilter.shows(filterData.getFlexRefund(),
                            item.getFilterBuckets().getFlexRefund(), baseline)
                    && CategoryFilter.shows(filterData.getMultipleAirlines(),
                            item.getFilterBuckets().getMultiAirlines(), baseline)
                    && (filterData.getFlexDepart() == null
                            || OptionFilter.shows(filterData.getFlexDepart(),
                                    item.getFilterBuckets().getFlexDepart(),
                                    settings.getFlexDepart().getType(), baseline))
                    && (filterData.getFlexReturn() == null
                            || OptionFilter.shows(filterData.getFlexReturn(),
                                    item.getFilterBuckets().getFlexReturn(),
                                    settings.getFlexReturn().getType(), baseline))
                    && OptionFilter.showsByLeg(filterData.getAirports(),
                            item.getFilterBuckets().getAirports(),
                            settings.getAirports().getType(), baseline)
                    && RangeFilter.showsAllLegs(filterData.getDepartures(),
                            item.getFilterBuckets().getDepartures(), baseline)
                    && RangeFilter.showsAllLegs(filterData.getArrivals(),
                            item.getFilterBuckets().getArrivals(), baseline)
                    && OptionFilter.shows(filterData.getAirlines(),
                            item.getFilterBuckets().getAirlines(),
                            settings.getAirlines().getType(), baseline)
                    && OptionFilter.shows(filterData.getEquipment(),
                            item.getFilterBuckets().getEquipment(),
                            settings.getEquipment().getType(), baseline)
                    && OptionFilter.shows(filterData.getCabins(),
                            item.getFilterBuckets().getCabins(),
                            settings.getCabins().getType(), baseline)
                    && OptionFilter.shows(filterData.getTransportTypes(),
                            item.getFilterBuckets().getTransportTypes(),
                            settings.getTransportTypes() != null ?
                                    settings.getTransportTypes().getType() : null, baseline)
                    && (filterData.isLastStopsSelectionByLeg() ?
                            OptionFilter.showsByLeg(filterData.getRangedStopsByLeg(),
                                    item.getFilterBuckets().getRangedStopsByLeg(),
                                    settings.getRangedStopsByLeg().getType(), baseline)
                            : OptionFilter.shows(filterData.getRangedStops(),
                                    item.getFilterBuckets().getRangedStops(),
                                    settings.getRangedStops().getType(), baseline))
                    && OptionFilter.shows(filterData.getSites(),
                            item.getFilterBuckets().getSites(),
                            settings.getSites().getType(), baseline);
        } catch (Exception e) {
            // report the error and keep the item visible
            KayakLogger.crashlytics(e);
            // Returning true on any exception, including a null dereference from a missing
            // setting, means a failing check never hides a result; both the current and default
            // paths share this.
            return true;
        }
    }

}
