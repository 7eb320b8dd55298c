/*
 * Listens to every activity's lifecycle and sends a "show" view event when an activity starts,
 * unless its class is the one that paused last or its meta-data opts out. On pause it stores the
 * activity's class name. On start it stores the screen size, may clear the search id, and then
 * tracks the view. All these values live in one private SharedPreferences file, which the
 * ActivityMonitorState getters read back. When the app goes to the background, the last paused
 * name is removed, so returning to the same activity counts as a new view.
 */
package com.pelratra.android.core.vestigo.service

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.lifecycle.AppState
import com.pelratra.android.core.lifecycle.AppStateLiveData
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import java.time.ZonedDateTime

class VestigoActivityMonitor(
    private val application: Application,
    private val tracker: EventTracker,
    private val activityInfoExtractor: VestigoActivityInfoExtractor,
    private val applicationSettings: AppConfig,
    appForegroundStateLiveData: AppStateLiveData,
    private val searchIdHolder: SearchIdListener
) : Application.ActivityLifecycleCallbacks, ActivityMonitorState {

    companion object {
        private const val PREFERENCES_NAME = "com.pelratra.android.core.vestigo.service.VestigoActivityMonitor"
        private const val EVENT_NAME_SHOW = "show"

        /**
         * Sentinel default when reading width and height. If either one equals it, no size has
         * been stored yet.
         */
        private const val NO_DIMENSION = -45000
        private const val PREF_LAST_PAUSED_ACTIVITY = "VestigoActivityMonitor.PREF_LAST_PAUSED_ACTIVITY"
        private const val PREF_SCREEN_WIDTH = "VestigoActivityMonitor.PREF_SCREEN_WIDTH"
        private const val PREF_SCREEN_HEIGHT = "VestigoActivityMonitor.PREF_SCREEN_HEIGHT"

        /**
         * Uses commit, so the removal is written synchronously before the method returns.
         */
        @JvmStatic
        fun clearLastPausedActivity(context: Context) {
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(PREF_LAST_PAUSED_ACTIVITY)
                .commit()
        }
    }

    /**
     * Registering in init means that constructing the monitor is enough to start tracking. The
     * observer has no lifecycle owner and stays registered for as long as the LiveData lives.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)

        appForegroundStateLiveData.observeForever {
            if (it == AppState.BACKGROUND) {
                clearLastPausedActivity(application)
            }
        }
    }

    /**
     * Saving on pause lets the next start compare against it. An activity recreated on rotation
     * restarts with the same class name and is not counted again.
     */
    override fun onActivityPaused(activity: Activity) {
        storeLastPausedActivity(activity)
    }

    /**
     * The size is stored and the search id cleared before the view event is built.
     */
    override fun onActivityStarted(activity: Activity) {
        storeScreenDimensions(activity)
        clearSearchIdIfNeeded(activity)
        trackView(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override val lastPausedActivity: String?
        get() = application
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(PREF_LAST_PAUSED_ACTIVITY, null)

    override val screenDimensions: Pair<Int, Int>?
        get() {
            val prefs = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            val width = prefs.getInt(PREF_SCREEN_WIDTH, NO_DIMENSION)
            val height = prefs.getInt(PREF_SCREEN_HEIGHT, NO_DIMENSION)
            // Both values must be present. Since they are always written together, one missing
            // means no activity has started yet.
            return if (width != NO_DIMENSION && height != NO_DIMENSION) {
                return Pair(width, height)
            } else {
                null
            }
        }

    private fun clearSearchIdIfNeeded(activity: Activity) {
        if (activityInfoExtractor.isSearchIdClearingRequired(activity)) {
            searchIdHolder.newSearchId(null)
        }
    }

    private fun storeLastPausedActivity(activity: Activity) {
        val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        // Stores the fully qualified class name, the same form trackView compares against. apply
        // writes in the background.
        preferences.putString(PREF_LAST_PAUSED_ACTIVITY, activity.javaClass.name)
        preferences.apply()
    }

    private fun storeScreenDimensions(activity: Activity) {
        // Pixel size of the display as reported by this activity's resources, so it follows the
        // current orientation.
        val metrics = activity.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        preferences.putInt(PREF_SCREEN_WIDTH, width)
        preferences.putInt(PREF_SCREEN_HEIGHT, height)
        preferences.apply()
    }

    /**
     * Example: MainActivity pauses and DetailActivity starts. The stored name differs, so
     * DetailActivity's info is extracted and, unless it is flagged do-not-track, sent. On going
     * back, DetailActivity was the last to pause, so MainActivity is tracked again.
     */
    private fun trackView(activity: Activity) {
        val activityName = activity.javaClass.name
        val lastPausedActivity = lastPausedActivity
        if (lastPausedActivity == null || lastPausedActivity != activityName) {
            val activityInfo = activityInfoExtractor.extractActivityInfo(activity)
            if (!activityInfo.isDoNotTrackActivity) {
                trackView(activityInfo)
            }
        }
    }

    /**
     * Builds the reference from the extracted page fields and wraps it with the configured domain
     * and a new context client from the tracker. It then sends a VIEW event named show, stamped
     * with the current time.
     */
    private fun trackView(activityInfo: VestigoActivityInfo) {
        // Event
        val vertical = activityInfo.verticalName
        val page = activityInfo.pageType
        val pageSubtype = activityInfo.pageSubtype
        val uri = activityInfo.uri
        val eventPath = VestigoEventReference(vertical, page, pageSubtype, uri)

        // Context
        val domain = applicationSettings.domain
        val contextClient = tracker.createContextClient()
        val contextEvent = VestigoEventContext(eventPath, domain, contextClient)

        // Dispatch
        val eventTime = ZonedDateTime.now()
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, null, contextEvent, eventTime))
    }
}
