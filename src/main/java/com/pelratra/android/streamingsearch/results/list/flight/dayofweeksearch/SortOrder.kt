package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

/**
 * Possible sort order for the prices.
 */
enum class SortOrder {
    /**
     * PRICE sorts by minPrice; any other value, DATE included, sorts by start date.
     */
    PRICE, DATE
}
