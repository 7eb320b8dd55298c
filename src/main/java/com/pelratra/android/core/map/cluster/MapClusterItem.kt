package com.pelratra.android.core.map.cluster

import com.pelratra.android.core.map.LatLng

/**
 * A cluster item represents a marker on the map.
 */
interface MapClusterItem {

    /**
     * @return the position of this item.
     */
    fun getPosition(): LatLng

    /**
     * @return the title of this item.
     */
    val title: String?

    /**
     * @return the description of this item.
     */
    val snippet: String?
}
