/*
 * Connects the app to the Adjust SDK for install attribution and deeplink tracking. init builds an
 * AdjustConfig with onAttributionChangedCallback as its listener, starts the SDK and registers
 * ActivityLifecycleForwarder so pause and resume reach Adjust. Attribution updates set
 * isAttributionEstablished, pass the tracker name and adid to SessionManager, and may send a
 * trackGAEvent. track hands URIs to Adjust without checking whether init ran.
 */
package com.pelratra.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.rx.SchedulerProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.tracking.analytics.TrackingManager

class AdjustAttributionTracker(private val application: Application,
                               private val applicationSettings: AppConfig,
                               private val sessionManager: SessionManager,
                               private val trackingManager: TrackingManager,
                               private val schedulersProvider: SchedulerProvider) : AttributionTracker {

    override var isAttributionEstablished: Boolean = false

    /**
     * The flag is set before the session update and whatever its outcome; that update is
     * fire-and-forget on the io scheduler, with its result dropped and errors passed to
     * Rx3Utils.rx3LogExceptions().
     */
    private fun onAttributionChangedCallback(adjustAttribution: AdjustAttribution) {
        val network = adjustAttribution.trackerName
        val advertisingId = adjustAttribution.adid

        isAttributionEstablished = true
        sessionManager.tryUpdateSessionForAdjustTracker(network, advertisingId)
            .subscribeOn(schedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())

        // The check reads the network field while the label is the tracker name; a null network
        // does not equal "Organic", so it is tracked too.
        if (!"Organic".equals(adjustAttribution.network, ignoreCase = true)) {
            trackingManager.trackGAEvent("adjust", "received-install-attribution", network)
        }
    }

    /**
     * Forwards activity pause and resume events to the Adjust SDK
     */
    private class ActivityLifecycleForwarder : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()

        override fun onActivityPaused(activity: Activity) = Adjust.onPause()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    override fun init(isDuringAppOnCreate: Boolean) {
        // Under isRoboUnitTest() nothing is set up: no SDK start, no lifecycle forwarding, and the
        // flag stays false.
        if (KAYAK.isRoboUnitTest()){
            return
        }
        val adjustToken = application.getString(R.string.adjust_tracking_token)
        val environmentToken = if (applicationSettings.isDebugBuild()) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val adjustConfig = AdjustConfig(application, adjustToken, environmentToken)
        adjustConfig.setOnAttributionChangedListener { attribution -> onAttributionChangedCallback(attribution) }

        // Enable preinstall / pre-load tracking.
        adjustConfig.setPreinstallTrackingEnabled(true)
        // Runs before Adjust.onCreate so its changes are part of the config Adjust starts with.
        AdjustConfigCustomizer.customize(adjustConfig)
        Adjust.onCreate(adjustConfig)

        // Lifecycle callbacks only report events after registration, so when init runs after
        // startup Adjust is resumed directly here.
        if (!isDuringAppOnCreate) {
            Adjust.onResume()
        }

        application.registerActivityLifecycleCallbacks(ActivityLifecycleForwarder())
    }

    override fun track(uri: Uri?, context: Context) {
        Adjust.appWillOpenUrl(uri, context)
    }
}
