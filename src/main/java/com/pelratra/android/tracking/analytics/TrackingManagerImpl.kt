/*
 * Fans tracking events out to Subscriber trackers through one PublishProcessor. trackEvent pushes
 * an event in, and each registered tracker gets its own buffered stream delivered on the IO
 * scheduler. Each trackGAEvent overload wraps its fields in a new TrackingParams before queuing
 * it. A PublishProcessor keeps no history, so a tracker registered after an event was queued never
 * receives that event.
 */
package com.pelratra.android.tracking.analytics

import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Subscriber

internal class TrackingManagerImpl constructor(trackers: List<Subscriber<TrackingEvent>>) : TrackingManager {

    /**
     * Backing event queue that the registered trackers observe.
     */
    private val trackingQueue: io.reactivex.rxjava3.processors.PublishProcessor<TrackingEvent>

    init {
        this.trackingQueue = io.reactivex.rxjava3.processors.PublishProcessor.create()
        registerTrackers(trackers)
    }

    override fun registerTracker(tracker: Subscriber<TrackingEvent>) {
        // Each tracker gets its own buffer, so a slow tracker can fall behind without holding up
        // the caller of trackEvent; delivery happens later on an IO thread.
        this.trackingQueue.onBackpressureBuffer().observeOn(Schedulers.io()).subscribe(tracker)
    }

    override fun registerTrackers(trackers: List<Subscriber<TrackingEvent>>) {
        trackers.forEach { registerTracker(it) }
    }

    private fun createAndQueueEvent(category: String, action: String, label: String?, value: Long?) {
        val trackingParams = TrackingParams()
        trackingParams.addGATracking(GoogleAnalyticsTrackingParams(category, action, label, value))
        this@TrackingManagerImpl.trackEvent(trackingParams)
    }

    override fun trackEvent(event: TrackingEvent) {
        this.trackingQueue.onNext(event)
    }

    override fun trackGAEvent(category: String, action: String) {
        createAndQueueEvent(category, action, null, null)
    }

    override fun trackGAEvent(category: String, action: String, label: String?) {
        createAndQueueEvent(category, action, label, null)
    }

    override fun trackGAEvent(category: String, action: String, label: String?, value: Int?) {
        // Int widens to Long, e.g. 5 becomes 5L; null stays null.
        createAndQueueEvent(category, action, label, value?.toLong())
    }

    override fun trackGAEvent(category: String, action: String, label: String?, value: Long?) {
        createAndQueueEvent(category, action, label, value)
    }

}
