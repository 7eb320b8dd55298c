/*
 * Outcomes of a hotel search watch attempt, carried by HotelSearchWatchResult.
 */
package com.pelratra.android.hotels.search

enum class WatchResultType {
    SUCCESS,
    OFFLINE,
    INVALID_LOGIN,
    DUPLICATE,
}
