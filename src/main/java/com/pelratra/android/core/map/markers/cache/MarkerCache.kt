/*
 * Keeps a forward map from items to MarkerHandles and a reverse map back. Both maps are updated
 * together so either side can look up the other.
 */
package com.pelratra.android.core.map.markers.cache

import com.pelratra.android.core.map.MarkerHandle

/**
 * A two-way cache between items and their [MarkerHandle]s.
 */
internal class MarkerCache<T> {
    private val cache: MutableMap<T?, MarkerHandle> = HashMap()
    private val cacheReverse: MutableMap<MarkerHandle, T?> = HashMap()
    operator fun get(item: T?): MarkerHandle? = if (item == null) null else cache[item]

    fun put(item: T?, marker: MarkerHandle) {
        cache[item] = marker
        cacheReverse[marker] = item
    }

    fun remove(marker: MarkerHandle?) {
        marker?.let {
            // The item is taken from the reverse map so that both entries are removed; for an
            // unknown marker it is null, and any forward entry under a null key is removed.
            val item = cacheReverse[marker]
            cacheReverse.remove(marker)
            cache.remove(item)
        }
    }

    fun get(marker: MarkerHandle?): T? = if (marker == null) null else cacheReverse[marker]
}
