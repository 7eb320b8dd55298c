/*
 * Carries two nested lists of strings, departure and arrival, as one value.
 */
package com.pelratra.android.streamingsearch.service.flight

data class AirportCodesByLeg(val departure: List<List<String>>, val arrival: List<List<String>>)
