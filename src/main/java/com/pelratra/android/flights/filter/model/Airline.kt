/*
 * Immutable airline value holding code, name and logo URL, compared by content.
 */
package com.pelratra.android.flights.filter.model

data class Airline(
    val code: String,
    val name: String,
    val logoUrl: String,
)
