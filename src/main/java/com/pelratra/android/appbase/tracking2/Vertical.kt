/*
 * Lists the product verticals, each with the lowercase tracking name it writes into event
 * references.
 */
package com.pelratra.android.appbase.tracking2

enum class Vertical(val trackingName: String) {
    HOTELS("hotel"),
    FLIGHTS("flight"),
    CARS("car"),
    PACKAGES("packagetour"),
    TRIPS("trip"),
    FLIGHT_TRACKER("flight-tracker"),
    EXPLORE("explore"),
    PROFILE("profile"),
    PREFERENCES("preferences"),
    BAG_CHECKER("bag-checker"),
    GROUND_TRANSFER("ground-transfer"),
    UNKNOWN("unknown");
}
