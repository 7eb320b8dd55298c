package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.core.command.ConsumableEvent
import com.pelratra.android.hotels.search.SearchWatchResult

class WatchEventHolder : ConsumableEvent<WatchEvent> {

    constructor(isEventTryingToWatch: Boolean, result: SearchWatchResult) : this(WatchEvent.ResultEvent(isEventTryingToWatch, result))

    constructor(isFailureTryingToWatch: Boolean) : this(WatchEvent.FailureEvent(isFailureTryingToWatch))

    /**
     * Private, so an event is only built through one of the two constructors above.
     */
    private constructor(data: WatchEvent) : super(data)
}
