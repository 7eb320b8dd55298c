/*
 * Enumerates eight hotel themes as fixed constants for search and tracking data.
 */
package com.pelratra.android.appbase.tracking

enum class HotelTheme {
    BEACH,
    FAMILY,
    GAMBLING,
    GOLF,
    NUDE,
    ISLAND,
    ROMANTIC,
    SKI
}
