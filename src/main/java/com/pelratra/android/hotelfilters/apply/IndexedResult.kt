package com.pelratra.android.hotelfilters.apply

/**
 * An interface representing a hotel list result with an index indicating the ranking order.
 */
interface IndexedResult {
    /**
     * Ranking position of the result in the hotel list.
     */
    val index: Int
}
