/*
 * A flight filter section whose active, visible and selected-count answers all come from an
 * AirportFilterProxy chosen once, at construction. The Iris feature flag picks the proxy source:
 * the Iris proxy needs a host that is an IrisFilterHost, while the other path reads the airports
 * show rule from the filter data settings.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterDataSettings;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.IrisFilterHost;

import org.koin.java.KoinJavaComponent;

public class FlightAirportsFilter extends FlightFilterSection {


    private final AirportFilterProxy proxy;

    public FlightAirportsFilter(FlightFiltersHost<?> host) {
        super(host);

        final ExtendedAppConfig extendedAppConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        if (extendedAppConfig.Feature_Iris_Flights()) {
            // The host is cast here, so a host that isn't an IrisFilterHost throws
            // ClassCastException when the flag is on.
            proxy = IrisAirportFilterProxy.createProxy((IrisFilterHost) host);
        } else {
            FlightFilterData flightFilterData = getFilterData();
            // Each missing link in data, settings or airports setting yields a null rule, which is
            // still passed to createProxy.
            FlightFilterDataSettings settings = flightFilterData != null ? flightFilterData.getSettings() : null;
            FilterSetting airportsFilterSetting = settings != null ? settings.getAirports() : null;
            FilterSetting.ShowRule airportsFilterSettingRule = airportsFilterSetting != null ? airportsFilterSetting.getType() : null;

            proxy = AirportsFilterProxy.createProxy(airportsFilterSettingRule, flightFilterData, host);
        }
    }

    @Override
    public boolean isActive() {
        return proxy.isActive();
    }

    @Override
    public boolean isVisible() {
        return proxy.isVisible();
    }

    @Override
    public String getSelectedCountText() {
        return proxy.getSelectedCount(getResources());
    }
}
