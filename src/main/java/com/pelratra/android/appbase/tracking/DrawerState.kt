/*
 * Three drawer states, each paired with a camel-case string value.
 */
package com.pelratra.android.appbase.tracking

enum class DrawerState(val value: String) {
    EMPTY_DRAWER("emptyDrawer"),
    EMPTY_TRIP("emptyTrip"),
    ACTIVE_TRIP("activeTrip")
}
