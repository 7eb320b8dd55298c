/*
 * Renders text into pin bitmaps through per-layout PinViewRenderer instances and converts them to
 * MarkerIcons via the map's factory. Results stay in a byte-bounded LRU cache keyed by layout id
 * and text. Layouts must be registered with registerPinView before generateIcon uses them, and
 * flush empties the cache.
 */
package com.pelratra.android.core.map

import android.app.ActivityManager
import android.content.Context
import android.graphics.Rect
import android.util.Log

class PinIconGenerator(private val context: Context, private val map: MapFacade) {
    companion object {
        private const val MEGABYTE = 1024 * 1024
        private const val CACHE_SIZE_BYTES_MINIMUM = MEGABYTE * 4
    }

    private val cache: MarkerIconCache
    private val registeredPinViews = HashMap<Int, PinViewRenderer>()

    init {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // 1/50th of the large memory class for the marker cache, but never less than the minimum
        val memoryClassBytes = activityManager.largeMemoryClass * MEGABYTE
        // With a 512 MB large memory class this comes to about 10 MB; at 128 MB it would be 2.56
        // MB, so the 4 MB floor applies.
        val cacheSize: Int = Math.max(memoryClassBytes / 50, CACHE_SIZE_BYTES_MINIMUM)

        cache = MarkerIconCache(cacheSize)
    }

    fun flush() {
        cache.evictAll()
    }

    fun generateIcon(layoutId: Int, iconText: CharSequence, isForceSkipCache: Boolean = false, colorResId: Int? = null): MarkerIcon {
        // Icons for the same layout and text are reused across calls; isForceSkipCache bypasses
        // the lookup and skips storing the new icon, leaving any existing entry untouched.
        val cacheKey = "$layoutId:$iconText"
        var icon = if (!isForceSkipCache) cache[cacheKey] else null

        if (icon == null) {
            // getResourceName is only called on this failure path, to name the layout in the
            // message.
            val pinViewGenerator = registeredPinViews[layoutId] ?: throw IllegalArgumentException("pin view not registered for layout id: " + context.resources.getResourceName(layoutId))

            val bitmap = pinViewGenerator.toBitmap(iconText, colorResId)
            icon = CachedMarkerIcon(bitmap, map)
            if (!isForceSkipCache) {
                cache.put(cacheKey, icon)
            }
        }

        return icon.markerIcon
    }

    fun registerPinView(layoutId: Int, desiredDimensions: Rect? = null) {
        // A failed construction is logged and the layout stays unregistered, so generateIcon
        // throws later.
        val newPinView = try {
            PinViewRenderer(context, layoutId, desiredDimensions)
        } catch (e: Exception) {
            Log.e("PinIconGenerator", "failed to create pin view for layout id: $layoutId", e)
            null
        }

        if (newPinView != null) {
            val existingPinView = registeredPinViews.put(layoutId, newPinView)
            require(existingPinView == null) { "pin view already registered for layout id: " + context.resources.getResourceName(layoutId) }
        }
    }
}
