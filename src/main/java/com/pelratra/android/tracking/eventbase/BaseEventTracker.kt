package com.pelratra.android.tracking.eventbase

import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent
import com.pelratra.android.tracking.analytics.TrackingParams
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A tracker fed by the tracking manager's event queue: screen events go to [onNewScreenEvent],
 * events that carry analytics parameters to [onGAEvent]; anything else is ignored. A failure of one
 * event is logged and does not stop the tracker.
 */
abstract class BaseEventTracker : Subscriber<TrackingEvent> {

    abstract fun onGAEvent(event: TrackingParams)

    abstract fun onNewScreenEvent(event: ScreenEvent)

    override fun onSubscribe(subscription: Subscription) {
        subscription.request(Long.MAX_VALUE)
    }

    override fun onNext(event: TrackingEvent) {
        try {
            when (event) {
                is ScreenEvent -> onNewScreenEvent(event)
                is TrackingParams -> if (event.gATracking != null) onGAEvent(event)
            }
        } catch (e: RuntimeException) {
            KayakLogger.crashlyticsNoContext(e)
        }
    }

    override fun onError(throwable: Throwable) {
        KayakLogger.crashlyticsNoContext(throwable)
    }

    override fun onComplete() {
    }
}
