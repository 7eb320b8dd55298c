package com.pelratra.android.core.map

/** Interface with support for map objects that can be removed from the map on demand. */
interface RemovableMapObject {
    /** Removes the map object from the map. */
    fun remove()
}
