/*
 * Immutable airport value holding code, name and city, compared by content.
 */
package com.pelratra.android.flights.filter.model

data class Airport(
    val code: String,
    val name: String,
    val city: String,
)
