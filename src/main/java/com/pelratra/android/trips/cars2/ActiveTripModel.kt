/*
 * Holds the active trip's display data and hands drawer and detail opening to the supplied
 * callbacks.
 */
package com.pelratra.android.trips.cars2

data class ActiveTripModel(
    val tripId: String?,
    val tripName: String?,
    val tripItemsCount: Int,
    val tripItemsLabel: String,
    val openDrawerAction: () -> Unit,
    val openTripDetailAction: () -> Unit,
) {
    /**
     * Shown only when a trip name exists; null or empty hides it.
     */
    val isVisible = !tripName.isNullOrEmpty()

    fun openDrawer() {
        openDrawerAction()
    }

    fun openTripDetail() {
        openTripDetailAction()
    }
}
