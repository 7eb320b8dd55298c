package com.pelratra.android.core.map

/** Interface used to receive callbacks when a marker is clicked. */
interface MarkerClickListener {
    /**
     * Callback method called when a marker has been clicked.
     *
     * @param marker the `MarkerHandle` of the marker that was clicked
     * @return true if the click was handled and consumed; false if the click should be passed on to
     *   other listeners.
     */
    fun onMarkerClick(marker: MarkerHandle): Boolean
}
