/*
 * Declares an empty class with no members or behavior.
 */
package com.pelratra.android.streamingsearch.results.list.flight.placeholder

class FlightResultsPlaceholder
