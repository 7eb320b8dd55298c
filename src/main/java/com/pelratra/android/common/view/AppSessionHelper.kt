/*
 * Implements the activity callbacks by handing each one to an app-wide service: preferences, user
 * prompts, the tracking manager resolved from Koin, the logger and the push-notification tracker.
 * The helper holds only the application context and the flavor checker, so it keeps no
 * per-activity state between calls, and none of its methods needs another to have run first.
 */
package com.pelratra.android.common.view

import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.ui.ActivityCallbacks
import com.pelratra.android.core.account.UserInfo
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.FlavorChecker
import com.pelratra.android.preferences.PreferencesClient
import com.pelratra.android.prompts.UserPrompts
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingManager
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker
import org.koin.java.KoinJavaComponent

class AppSessionHelper(private val applicationContext: Context, private val buildConfigHelper: FlavorChecker) : ActivityCallbacks {

    override fun registerRunwayNineAccountLogin(user: UserInfo?) {
        // A null user or a null email becomes an empty string, which fails the suffix check, so no
        // flag is set; this method only ever sets the flag and never clears it.
        val userEmail = user?.email ?: ""

        if (userEmail.endsWith(RUNWAY_NINE_MAIL_SUFFIX)) {
            PreferencesClient.getInstance().setRunwaynineUserLoggedIn()
        }
    }

    /**
     * Orientation is restricted only when the flavor checker reports that one build flavor.
     */
    override fun shouldRestrictOrientation(): Boolean {
        return buildConfigHelper.isMomondo
    }

    override fun showUpdateRequiredDialogIfNeeded(baseActivity: BaseDrawerActivity) {
        UserPrompts.showUpdateRequiredDialogIfNeeded(baseActivity)
    }

    override fun trackActivityAccess(baseActivity: BaseDrawerActivity, activityName: String) {
        // The tracking manager is looked up from Koin on every call, and the activity name is also
        // logged as an extra under the key "Activity".
        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackEvent(ScreenEvent.create(baseActivity, activityName))
        KayakLogger.crashlyticsLogExtra("Activity", activityName)
    }

    override fun trackNotificationOpened(baseActivityIntent: Intent) {
        PushNotificationsEventsTracker.trackNotificationOpened(applicationContext, baseActivityIntent)
    }

    companion object {
        private const val RUNWAY_NINE_MAIL_SUFFIX = "@staffmail.example"
    }
}
