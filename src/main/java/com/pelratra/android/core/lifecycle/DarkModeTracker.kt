/*
 * Caches whether night mode was active in the most recently resumed activity, and registers itself
 * for activity callbacks on construction. isDarkMode returns that cached value, which stays false
 * until the first activity resumes.
 */
package com.pelratra.android.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle

class DarkModeTracker(application: Application) : Application.ActivityLifecycleCallbacks, DarkModeSource {

    private var isDarkModeCurrentlyEnabled: Boolean = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override val isDarkMode: Boolean
        get() = isDarkModeCurrentlyEnabled

    override fun onActivityResumed(activity: Activity) {
        // Masking keeps only the night bits of uiMode; both NIGHT_NO and NIGHT_UNDEFINED count as
        // false.
        isDarkModeCurrentlyEnabled = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
