/*
 * Summarizes the equipment filter for the flight filter section, giving its active state, its
 * visibility and its selected-count text. The constructor chooses how to build the shared
 * FilterSummary from an app config flag. When Feature_Iris_Flights is on, readiness comes from the
 * Iris filter data having an EQUIPMENT entry. Otherwise it comes from the show rule in the
 * equipment settings. All three overrides delegate to that one object.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.equipment;

import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterDataSettings;
import com.pelratra.android.streamingsearch.results.filters.FilterSummary;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.flights.filter.model.FilterCategory;
import com.pelratra.android.filter.model.Filter;

import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

public class EquipmentFilterSummary extends FlightFilterSection {

    /**
     * Built once in the constructor, so later changes to the data are not reflected and callers
     * create a new summary to see them.
     */
    private final FilterSummary proxy;

    public EquipmentFilterSummary(FlightFiltersHost<?> host) {
        super(host);

        FlightFilterData data = getFilterData();
        List<OptionFilter> filters = data != null ? data.getEquipment() : null;
        // Stays null whenever the settings path is missing, and FilterSummary then receives a null
        // show rule.
        FilterSetting.ShowRule type = null;

        // The config is fetched from the Koin container on each construction, so the chosen branch
        // follows the flag's value at that moment.
        ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        if (appConfig.Feature_Iris_Flights()) {
            boolean irisDataReady = isIrisDataReady();
            // The same readiness value is passed for both boolean parameters.
            proxy = new FilterSummary(irisDataReady, irisDataReady, filters);
        } else {
            FlightFilterDataSettings settings = data != null ? data.getSettings() : null;
            FilterSetting setting = settings != null ? settings.getEquipment() : null;
            // Any missing link in the data, settings or setting chain leaves type at its null
            // starting value.
            type = setting != null ? setting.getType() : type;
            proxy = new FilterSummary(type, filters);
        }
    }

    private boolean isIrisDataReady() {
        Map<FilterCategory, Filter> irisFilterData = getIrisFilterData();
        // Only the presence of the key counts here, so a map entry mapped to null still reports
        // the data as ready.
        return irisFilterData != null && irisFilterData.containsKey(FilterCategory.EQUIPMENT);
    }

    @Override
    public String getSelectedCountText() {
        return proxy.getSelectedCountText(getResources());
    }

    @Override
    public boolean isActive() {
        return proxy.isActive();
    }

    @Override
    public boolean isVisible() {
        return proxy.isVisible();
    }
}
