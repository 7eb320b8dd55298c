package com.pelratra.android.trips.common

/**
 * Receives a manage-booking button press with the site url and trip name.
 */
interface ManageBookingListener {
    /**
     * Handle the press of the manage booking button.
     * @param siteUrl The url of the site to open
     * @param tripName The name of the trip
     */
    fun onManageBookingButtonPressed(siteUrl: String, tripName: String?)
}
