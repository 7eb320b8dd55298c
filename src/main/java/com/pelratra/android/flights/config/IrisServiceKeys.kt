/*
 * Holds the Koin qualifier that names the flight poll API service.
 */
package com.pelratra.android.flights.config

import org.koin.core.qualifier.named

object IrisServiceKeys {
    val IRIS_FLIGHTS_API_SERVICE = named("IrisFlightsApiService")
}
