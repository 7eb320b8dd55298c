/*
 * Cluster predicate that accepts everything: invoking it with any map and marker always returns
 * true.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerHandle

internal object AcceptAllMapClustersPredicate : (MapFacade, MarkerHandle) -> Boolean {
    override fun invoke(map: MapFacade, marker: MarkerHandle): Boolean {
        return true
    }
}
