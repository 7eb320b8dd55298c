package com.pelratra.android.core.map.markers.cache

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MarkerHandle

/**
 * Binds a [MarkerHandle] with a stored [LatLng] position.
 */
internal data class MarkerWithPosition(val marker: MarkerHandle, var position: LatLng = marker.position!!) {

    // Equality and hashing depend on the marker only, not on the stored position.
    override fun equals(other: Any?): Boolean = if (other is MarkerWithPosition) {
        marker == other.marker
    } else false

    /**
     * The position is a var, so hashing on the marker alone lets it change while the wrapper sits
     * in a hash set.
     */
    override fun hashCode(): Int = marker.hashCode()
}
