/*
 * Two ways to express a price: per person or as a total.
 */
package com.pelratra.android.flights.filter.model

enum class PriceMode {
    PER_PERSON, TOTAL
}
