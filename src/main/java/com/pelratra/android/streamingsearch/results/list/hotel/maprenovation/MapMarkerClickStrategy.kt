package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerClickListener
import com.pelratra.android.core.map.MarkerHandle

/**
 * Runs [action] for markers tagged with [keyTag]; clicks on other markers go to [chain].
 */
data class MapMarkerClickStrategy(
    private val map: MapFacade,
    private val keyTag: Any,
    private val action: (MapFacade, MarkerHandle) -> Boolean,
    private val chain: MarkerClickListener?
) : MarkerClickListener {
    override fun onMarkerClick(marker: MarkerHandle): Boolean {
        // Tags are compared with equals, so keyTag must equal the tag set on the marker.
        return when {
            marker?.tag == keyTag -> action(map, marker)
            // Without a chain, a non-matching marker still returns true.
            marker != null -> chain?.onMarkerClick(marker) ?: true
            else -> true
        }
    }
}
