package com.pelratra.android.hotelfilters.apply

/**
 * A simple class containing only a hotel index.
 */
data class ResultPointer(private val resultIndex: Int) : IndexedResult {
    /**
     * Exposes the wrapped resultIndex as the ranking index.
     */
    override val index: Int
        get() = resultIndex
}
