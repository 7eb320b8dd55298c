/*
 * Contract for queuing tracking events to registered Subscriber trackers, with trackGAEvent
 * shortcuts that build an event from analytics fields.
 */
package com.pelratra.android.tracking.analytics

import org.reactivestreams.Subscriber

interface TrackingManager {

    enum class ManagerType {
        DEFAULT_MANAGER,
        HOTELS_COMBINED
    }

    fun registerTracker(tracker: Subscriber<TrackingEvent>)

    fun registerTrackers(trackers: List<Subscriber<TrackingEvent>>)

    /**
     * @param event tracking event to be queued for tracking
     */
    fun trackEvent(event: TrackingEvent)

    fun trackGAEvent(category: String,
                     action: String)

    fun trackGAEvent(category: String,
                     action: String,
                     label: String?)

    /**
     * Because both Int and Long value overloads exist, a bare null value argument is ambiguous in
     * Kotlin and needs a typed null to pick one.
     */
    fun trackGAEvent(category: String,
                     action: String,
                     label: String?,
                     value: Int?)

    fun trackGAEvent(category: String,
                     action: String,
                     label: String?,
                     value: Long?)

}
