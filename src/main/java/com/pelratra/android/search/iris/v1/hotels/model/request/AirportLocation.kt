/*
 * Passes the airport code and the fixed kind string "airport" to LocationQuery.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class AirportLocation(airportCode: String) : LocationQuery(airportCode, "airport")
