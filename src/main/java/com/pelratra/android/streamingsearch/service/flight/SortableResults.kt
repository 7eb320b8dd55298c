/*
 * Exposes the current sort order, the ids of the best and cheapest filtered results, and the
 * cheapest filtered result's price for a sort.
 */
package com.pelratra.android.streamingsearch.service.flight

import android.content.Context

interface SortableResults {
    var sort: FlightSortOrder
    val filteredBestResultId: String
    val filteredCheapestResultId: String
    fun getPriceForFilteredCheapestResultForSort(context: Context, sort: FlightSortOrder): String
}
