package com.pelratra.android.cart.filter

import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest

/**
 * Flights filter state with information of change.
 */
data class FlightsFilterChange(val previousState: FlightFilterData?, val newState: FlightFilterData, val searchId: String, val isLoggedIn: Boolean, val request: StreamingFlightSearchRequest?)
