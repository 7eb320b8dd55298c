/*
 * Exposes an ad's position as the index of an IndexedResult.
 */
package com.pelratra.android.hotelfilters.apply

data class AdPointer(private val adIndex: Int) : IndexedResult {
    override val index: Int
        get() = adIndex
}
