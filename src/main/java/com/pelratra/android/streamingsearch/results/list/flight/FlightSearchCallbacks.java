/*
 * Declares what the flight results list needs from its host: the current search request and fee
 * settings, plus notifications for a change in included bags, a search update and a payment method
 * change.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.service.flight.FeeSettings;

public interface FlightSearchCallbacks {

    StreamingFlightSearchRequest getRequest();

    FeeSettings getFeesResponse();

    void updateIncludedBags(boolean includeBags, int numBags);

    void updateSearch();

    void paymentMethodsChanged();

}
