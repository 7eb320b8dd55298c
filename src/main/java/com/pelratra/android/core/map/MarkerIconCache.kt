package com.pelratra.android.core.map

internal class MarkerIconCache(maxSizeInBytes: Int) : d.e.e_2<String, CachedMarkerIcon>(maxSizeInBytes) {
    /**
     * Weighs each entry by its bitmap's byte count, matching the byte unit of maxSizeInBytes.
     */
    override fun sizeOf(key: String, value: CachedMarkerIcon): Int {
        return value.bitmapByteCount
    }
}
