package com.pelratra.android.streamingsearch.results.details.flight;

import com.pelratra.android.streamingsearch.model.flight.FareFamily;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import java.util.List;

/** Implemented by the screen that holds the branded fares overlay, so a provider list can link its displays to it. */
public interface FareFamilyOverlayHost {
    void linkOverlayProviderDisplays(List<FareFamily> fareFamilies, List<FlightProvider> providers,
                                     CoreFlightsProviderListRecyclerView providerDisplays);
}
