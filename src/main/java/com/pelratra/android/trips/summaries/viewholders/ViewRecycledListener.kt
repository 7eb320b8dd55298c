/*
 * One callback, for code that reacts when a view is recycled.
 */
package com.pelratra.android.trips.summaries.viewholders

interface ViewRecycledListener {
    fun onViewRecycled()
}
