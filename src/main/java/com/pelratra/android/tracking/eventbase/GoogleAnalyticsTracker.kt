package com.pelratra.android.tracking.eventbase

import android.content.Context
import androidx.annotation.CallSuper
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.HitBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.google.android.gms.analytics.Tracker
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent
import com.pelratra.android.tracking.analytics.TrackingParams

/**
 * A tracker that sends events and screen views as analytics hits, to every tracker id that
 * [getTrackerId] names (several may be given, separated by commas). Every hit carries the vertical
 * (custom dimension 1) and page id (custom dimension 2) that the subclass attaches; the content
 * groups of a screen are added to the next hit built.
 */
abstract class GoogleAnalyticsTracker(protected val applicationContext: Context) : BaseEventTracker() {

    protected val trackers: List<Tracker> by lazy {
        val analytics = GoogleAnalytics.getInstance(applicationContext)
        getTrackerId(applicationContext).split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { analytics.newTracker(it) }
    }

    private var pendingGroups: ScreenEvent.ActivityMetadata? = null

    abstract fun getTrackerId(applicationContext: Context): String

    abstract fun setCustomEventDimensions(builder: EventBuilder, event: TrackingEvent)

    abstract fun setCustomScreenDimensions(builder: ScreenViewBuilder, event: ScreenEvent)

    override fun onGAEvent(event: TrackingParams) {
        val hit = event.toGAEventData()
        for (tracker in trackers) {
            tracker.send(hit)
        }
    }

    @CallSuper
    override fun onNewScreenEvent(event: ScreenEvent) {
        for (tracker in trackers) {
            tracker.setScreenName(event.screenName)
        }
        val hit = event.toGAEventData()
        for (tracker in trackers) {
            tracker.send(hit)
        }
    }

    /**
     * The hit parameters of an event: category, action, label and value, with the subclass's
     * dimensions. Empty when the event carries no analytics parameters.
     */
    protected fun TrackingParams.toGAEventData(): Map<String, String> {
        val params = gATracking ?: return emptyMap()
        val builder = EventBuilder(params.category, params.action)
        params.label?.let { builder.setLabel(it) }
        params.value?.let { builder.setValue(it) }
        setCustomEventDimensions(builder, this)
        return build(builder)
    }

    /**
     * The hit parameters of a screen view, with the subclass's dimensions.
     */
    protected fun ScreenEvent.toGAEventData(): Map<String, String> {
        val builder = ScreenViewBuilder()
        setCustomScreenDimensions(builder, this)
        return build(builder)
    }

    /**
     * The dimensions every hit carries: the vertical and page id of an unknown screen.
     */
    protected fun attachMinimalCustomDimensions(builder: HitBuilder<*>) {
        attachCustomDimensions(builder, ScreenEvent.ActivityMetadata.unknownInfo())
    }

    protected fun attachCustomDimensions(builder: HitBuilder<*>, activityInfo: ScreenEvent.ActivityMetadata?) {
        val info = activityInfo ?: ScreenEvent.ActivityMetadata.unknownInfo()
        builder.setCustomDimension(DIMENSION_VERTICAL, info.vertical)
        builder.setCustomDimension(DIMENSION_PAGE_ID, info.pageId)
    }

    /**
     * The screen's vertical and page id become content groups 1 and 2 of the next hit built.
     */
    protected fun attachCustomGroups(activityInfo: ScreenEvent.ActivityMetadata?) {
        pendingGroups = activityInfo
    }

    private fun build(builder: HitBuilder<*>): Map<String, String> {
        pendingGroups?.let {
            builder.set("&cg1", it.vertical)
            builder.set("&cg2", it.pageId)
        }
        pendingGroups = null
        return builder.build()
    }

    companion object {
        private const val DIMENSION_VERTICAL = 1
        private const val DIMENSION_PAGE_ID = 2
    }
}
