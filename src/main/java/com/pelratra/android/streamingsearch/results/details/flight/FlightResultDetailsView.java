/*
 * Contract for a view that shows a merged flight result and then reads its details response under
 * the same request flags.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;

public interface FlightResultDetailsView {

    void configure(MergedFlightSearchResult pricePair, int detailsRequestFlags);

    void readDetailsResponse(FlightDetailsResponse response, int requestFlags, boolean userInitiated);

}
