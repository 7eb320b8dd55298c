package com.pelratra.android.tracking.analytics

import g.b.m.k.a
import k.c.b_2

internal class TrackingManagerImpl constructor(trackers: List<b_2<TrackingEvent>>) : TrackingManager {

    /**
     * Backing event queue that the registered trackers observe.
     */
    private val trackingQueue: g.b.m.j.b_2<TrackingEvent>

    /**
     * registerTracker reads trackingQueue, so the queue has to be assigned before trackers are
     * registered.
     */
    init {
        this.trackingQueue = g.b.m.j.b_2.Z()
        registerTrackers(trackers)
    }

    override fun registerTracker(tracker: b_2<TrackingEvent>) {
        this.trackingQueue.O(a.c()).a(tracker)
    }

    override fun registerTrackers(trackers: List<b_2<TrackingEvent>>) {
        trackers.forEach { registerTracker(it) }
    }

    /**
     * Every GA overload ends here. Each call builds a fresh TrackingParams with no provider code
     * and pushes it through trackEvent.
     */
    private fun createAndQueueEvent(category: String, action: String, label: String?, value: Long?) {
        val trackingParams = TrackingParams()
        trackingParams.addGATracking(GoogleAnalyticsTrackingParams(category, action, label, value))
        this@TrackingManagerImpl.trackEvent(trackingParams)
    }

    /**
     * Passed to whatever trackers observe the queue.
     */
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
        // A null Int stays null; otherwise it is widened, e.g. 42 becomes 42L.
        createAndQueueEvent(category, action, label, value?.toLong())
    }

    override fun trackGAEvent(category: String, action: String, label: String?, value: Long?) {
        createAndQueueEvent(category, action, label, value)
    }

}
