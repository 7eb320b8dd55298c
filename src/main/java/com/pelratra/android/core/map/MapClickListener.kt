package com.pelratra.android.core.map

/** Interface used to receive callbacks when someone clicks on the map. */
interface MapClickListener {
    /**
     * Callback method called when someone touched on the map.
     *
     * @param coordinates coordinates on the map where the map object was tapped
     */
    fun onMapClick(coordinates: LatLng)
}
