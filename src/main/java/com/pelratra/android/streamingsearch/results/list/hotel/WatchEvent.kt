/*
 * Models the outcome of a watch attempt as either a failure or a result carrying
 * HotelSearchWatchResult, both with the isEventTryingToWatch flag.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.hotels.search.HotelSearchWatchResult

sealed class WatchEvent(val isEventTryingToWatch: Boolean) {
    class FailureEvent(isFailureTryingToWatch: Boolean) : WatchEvent(isFailureTryingToWatch)
    class ResultEvent(isEventTryingToWatch: Boolean, val result: HotelSearchWatchResult) : WatchEvent(isEventTryingToWatch)
}
