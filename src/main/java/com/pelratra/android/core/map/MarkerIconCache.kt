/*
 * Limits cached marker icons by total bitmap bytes instead of by entry count.
 */
package com.pelratra.android.core.map

internal class MarkerIconCache(maxSizeInBytes: Int) : androidx.collection.LruCache<String, CachedMarkerIcon>(maxSizeInBytes) {
    override fun sizeOf(key: String, value: CachedMarkerIcon): Int {
        return value.bitmapByteCount
    }
}
