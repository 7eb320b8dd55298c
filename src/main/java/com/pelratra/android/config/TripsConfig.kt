/*
 * Holds a default trips email address as a compile-time companion constant.
 */
package com.pelratra.android.config

class TripsConfig {
    companion object {
        const val DEFAULT_TRIPS_EMAIL = "trips@travel.example"
    }
}
