/*
 * Lists the five kinds of save-to-trips and cart actions as enum constants.
 */
package com.pelratra.android.trips.savetotrips

enum class SaveToTripsActionType {
    SAVE_TO_TRIPS_TRIP_SELECTED,
    SAVE_TO_TRIPS_MOVE_ITEM,
    SAVE_TO_TRIPS_CHANGE_TRIP,
    CART_UPDATE_ACTIVE_TRIP,
    CART_MOVE_TRIPS
}
