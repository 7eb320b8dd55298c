/*
 * Wraps a WatchEvent in a ConsumableEvent. The public constructors build either a ResultEvent or a
 * FailureEvent, and the private one hands it to super, so callers cannot wrap any other
 * WatchEvent.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.core.command.ConsumableEvent
import com.pelratra.android.hotels.search.HotelSearchWatchResult

class WatchEventHolder : ConsumableEvent<WatchEvent> {

    constructor(isEventTryingToWatch: Boolean, result: HotelSearchWatchResult) : this(WatchEvent.ResultEvent(isEventTryingToWatch, result))

    constructor(isFailureTryingToWatch: Boolean) : this(WatchEvent.FailureEvent(isFailureTryingToWatch))

    private constructor(data: WatchEvent) : super(data)
}
