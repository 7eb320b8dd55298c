/*
 * Pairs a marker icon built from a bitmap with that bitmap's byte count, for cache sizing.
 */
package com.pelratra.android.core.map

import android.graphics.Bitmap

class CachedMarkerIcon(bitmap: Bitmap, map: MapFacade) {
    val bitmapByteCount: Int = bitmap.byteCount
    val markerIcon: MarkerIcon = map.markerIconFactory.generateMarkerIconFromBitmap(bitmap)
}
