package com.pelratra.android.appbase.ui

import android.content.Intent
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.account.UserInfo

/**
 * Base interface for activity-level behaviors.
 */
interface ActivityCallbacks : UiContract {

    /**
     * Register a login in Runway 9.
     * @param user the user info
     */
    fun registerRunwayNineAccountLogin(user: UserInfo?)

    /**
     * Determines if the screen orientation should be restricted.
     * @return a boolean flag indicating whether the orientation should be restricted
     */
    fun shouldRestrictOrientation(): Boolean

    /**
     * Records an access of the given activity.
     *
     * @param baseActivity activity that is being accessed
     * @param activityName name of the activity being accessed
     */
    fun trackActivityAccess(baseActivity: BaseDrawerActivity, activityName: String)

    /**
     * Verify if the app is outdated and show a dialog if required.
     *
     * @param baseActivity The [BaseDrawerActivity] calling the method.
     */
    fun showUpdateRequiredDialogIfNeeded(baseActivity: BaseDrawerActivity)

    /**
     * Updates campaign tracking for a notification open.
     * @param baseActivityIntent the intent containing tracking information to pass to campaign tracking
     */
    fun trackNotificationOpened(baseActivityIntent: Intent)
}
