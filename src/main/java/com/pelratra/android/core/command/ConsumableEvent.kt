package com.pelratra.android.core.command

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Event that is used in LiveData when an observer has to be notified by an emission.
 * The particularity of this event is that it can be consumed
 */
open class ConsumableEvent<T>(private val content: T) {
    var hasBeenHandled = AtomicBoolean(false)
        private set

    fun getContentIfNotHandled(): T? {
        // getAndSet lets only the first caller get the content, even across threads. peekContent
        // ignores the flag.
        return if (hasBeenHandled.getAndSet(true)) null else content
    }

    fun peekContent(): T {
        return content
    }
}
