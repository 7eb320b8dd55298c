/*
 * Names an alliance and holds its member airlines, compared by content.
 */
package com.pelratra.android.flights.filter.model

data class Alliance(val name: String, val airlines: List<Airline>)
