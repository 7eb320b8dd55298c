/*
 * Builds a StopsFilterState from the host's current ranged stops once per construction and answers
 * visibility, activity and selection questions from it, so each facade reflects the filter data at
 * the moment it was created. Readiness for display comes from one of two sources, chosen by an app
 * config flag read through Koin. With the flag on, a list counts as ready when it is non-null.
 * With the flag off, it is ready when the matching entry in the filter data settings exists and
 * has a type. Missing filter data leaves both lists null, so the state reports nothing visible or
 * active.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops;

import android.content.res.Resources;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.flights.filter.model.FilterCategory;
import com.pelratra.android.filter.model.Filter;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterDataSettings;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.IrisFilterHost;

import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class StopsFilterFacade {

    private final FlightFiltersHost<?> host;
    private final StopsFilterState proxy;

    public StopsFilterFacade(FlightFiltersHost<?> host) {
        this.host = host;

        // These stay null when the host has no filter data; RangedStopsCounter and the selection
        // scans in StopsFilterState treat a null list as having no options.
        List<OptionFilter> rangedStops = null;
        List<List<OptionFilter>> rangedStopsByLeg = null;

        FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            rangedStops = filterData.getRangedStops();
            rangedStopsByLeg = filterData.getRangedStopsByLeg();
        }

        ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        if (appConfig.Feature_Iris_Flights()) {

            this.proxy = new StopsFilterState(
                    rangedStops != null,
                    rangedStopsByLeg != null,
                    rangedStops,
                    rangedStopsByLeg
            );

        } else {
            FilterSetting rangedStopsOption = null;
            FilterSetting rangedStopsByLegOption = null;

            FlightFilterDataSettings settings = filterData != null ? filterData.getSettings() : null;
            if (settings != null) {
                rangedStopsOption = settings.getRangedStops();
                rangedStopsByLegOption = settings.getRangedStopsByLeg();
            }

            // Example: a setting that is present but has a null type counts as not ready, so
            // isRangedStopsVisible is false even when options are enabled.
            boolean isStopsReadyForDisplay = rangedStopsOption != null && rangedStopsOption.getType() != null;
            boolean isStopsByLegReadyForDisplay = rangedStopsByLegOption != null && rangedStopsByLegOption.getType() != null;
            this.proxy = new StopsFilterState(
                    isStopsReadyForDisplay,
                    isStopsByLegReadyForDisplay,
                    rangedStops,
                    rangedStopsByLeg
            );
        }
    }

    //region: host
    private Resources getResources() {
        return host.getResources();
    }

    private FlightFilterData getFilterData() {
        return host.getFilterData();
    }

    private Map<FilterCategory, Filter> getIrisFilterData() {
        return ((IrisFilterHost) host).getIrisFilterData();
    }
    //endregion

    //region: iris

    private boolean isIrisRangedStopsReadyForDisplay() {
        return getIrisFilterData() != null && getIrisFilterData().get(FilterCategory.STOPS) != null;
    }

    private boolean isIrisRangedStopsByLegReadyForDisplay() {
        return getIrisFilterData() != null && getIrisFilterData().get(FilterCategory.STOPS_PER_LEG) != null;
    }

    //endregion

    //region: delegate the call to the proxy

    public StopsFilterType getMostGenericSelectedFilter() {
        // Whole-trip selection takes precedence: the by-leg answer is used only when no whole-trip
        // option is active, and null is returned when neither is active.
        if (isRangedStopsActive()) {
            return proxy.getMostGenericSelectedFilter();
        } else if (isRangedStopsByLegActive()) {
            return proxy.getMostGenericSelectedFilterByLeg();
        } else {
            return null;
        }
    }

    public String getSelectedCountText() {
        // Reads filter data without a null check, so callers need the host to have filter data.
        // The label switches to the selected variant when the last stops choice was made per leg.
        if (getFilterData().isLastStopsSelectionByLeg()) {
            return getResources().getString(R.string.FILTERS_ADVANCED_OPTION_SELECTED);
        } else {
            return getResources().getString(R.string.FILTERS_ADVANCED_OPTION);
        }
    }

    public boolean isNonstopsOnlySelected() {
        return proxy.isNonstopsOnlySelected();
    }

    public boolean isRangedStopsActive() {
        return proxy.isRangedStopsActive();
    }

    public boolean isRangedStopsByLegActive() {
        return proxy.isRangedStopsByLegActive();
    }

    public boolean isRangedStopsByLegVisible() {
        return proxy.isRangedStopsByLegVisible();
    }

    public boolean isRangedStopsVisible() {
        return proxy.isRangedStopsVisible();
    }

    //endregion
}
