/*
 * Wraps a flight search request so the list can show it as an item.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest

class FlightSearchRequestBanner(val request: StreamingFlightSearchRequest)
