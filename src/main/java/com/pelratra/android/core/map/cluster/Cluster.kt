/*
 * Read-only view of grouped map items with their shared position and size.
 */
package com.pelratra.android.core.map.cluster

import com.pelratra.android.core.map.LatLng

interface Cluster<CL : MapClusterItem> {

    val items: Collection<CL>

    val position: LatLng

    val size: Int
}
