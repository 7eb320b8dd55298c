package com.pelratra.android.appbase.ui

import android.app.ActivityManager
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.KayakLogger

/**
 * A Google Maps availability checker that queries the Android framework to see whether Google Maps is properly
 * available for use.
 *
 * @property applicationContext An application-level [Context] for checking Google Maps availability.
 * @property isGoogleMapsReady Whether Google Maps is ready to be used.
 * @property isGoogleMapsRecoverable Whether Google Maps can be recovered if `isGoogleMapsReady` returns `false`.
 * @property isGooglePlayServicesAvailable Whether Google Play Services is available for use, i.e. the status code
 * is `ConnectionResult.SUCCESS`.
 * @property isGooglePlayServicesRecoverable Whether Google Play Services can be repaired/recovered.
 */
class GoogleMapsAvailabilityChecker(private val applicationContext: Context) : GoogleMapsAvailability {

    /**
     * All four flags stay false until checkAvailability() runs, and they are not refreshed until
     * it runs again.
     */
    private var isGoogleMapsReady: Boolean = false
    private var isGoogleMapsRecoverable: Boolean = false
    private var isGooglePlayServicesAvailable: Boolean = false
    private var isGooglePlayServicesRecoverable: Boolean = false

    /**
     * Queries Play services on every read, so callers needing consistent values read it once.
     */
    private val googlePlayServicesStatusCode: Int
        get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)

    /**
     * Looks at the _required_ OpenGL version of the device to see if it meets the minimum.
     *
     * @return `true` if the device supplies a sufficient version of OpenGL, `false` otherwise
     */
    private val isOpenGLAvailable: Boolean
        get() {
            val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val deviceConfigurationInfo = activityManager.deviceConfigurationInfo
            // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the
            // lower 16, so 0x00020000 compares as version 2.0. A null configuration counts as
            // unavailable.
            return deviceConfigurationInfo != null && deviceConfigurationInfo.reqGlEsVersion >= REQUIRED_OPEN_GL_MINIMUM_VERSION_FOR_GOOGLE_MAPS
        }

    /**
     * Forces a recheck of the necessary states required to show Google Maps.
     */
    override fun checkAvailability() {
        // Each value is read once so all four flags come from the same snapshot.
        val isOpenGLAvailable = isOpenGLAvailable
        val googlePlayServicesStatusCode = googlePlayServicesStatusCode

        isGooglePlayServicesAvailable = googlePlayServicesStatusCode == ConnectionResult.SUCCESS
        isGoogleMapsReady = isOpenGLAvailable && isGooglePlayServicesAvailable
        // Only these three codes count as repairable. Any other failure code leaves both
        // recoverable flags false.
        isGooglePlayServicesRecoverable = googlePlayServicesStatusCode == ConnectionResult.SERVICE_MISSING ||
                googlePlayServicesStatusCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
                googlePlayServicesStatusCode == ConnectionResult.SERVICE_DISABLED
        // Repairing Play services cannot fix an insufficient OpenGL version, so Maps is
        // recoverable only when OpenGL already passes.
        isGoogleMapsRecoverable = isOpenGLAvailable && isGooglePlayServicesRecoverable
    }

    override fun isGoogleMapsReady(): Boolean {
        return isGoogleMapsReady
    }

    override fun isGoogleMapsRecoverable(): Boolean {
        return isGoogleMapsRecoverable
    }

    override fun isGooglePlayServicesAvailable(): Boolean {
        return isGooglePlayServicesAvailable
    }

    override fun isGooglePlayServicesRecoverable(): Boolean {
        return isGooglePlayServicesRecoverable
    }

    override fun showRecoverGooglePlayServicesDialog(dialogActivity: BaseDrawerActivity) {
        // Deferred until the handler reports it is safe to show dialogs, so the dialog is not
        // shown while the activity is paused.
        dialogActivity.addPendingAction {
            // Read again when the action runs, because the status may have changed since it was
            // queued.
            val googlePlayServicesStatusCode = googlePlayServicesStatusCode
            val errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(dialogActivity, googlePlayServicesStatusCode, applicationContext.resources.getInteger(R.integer.REQUEST_REPAIR_GOOGLE_PLAY_SERVICES))
            // getErrorDialog returns null for codes that have no resolution dialog. Those codes
            // are logged instead of shown.
            if (errorDialog == null) {
                KayakLogger.crashlytics(NullPointerException("No Play services dialog for code: $googlePlayServicesStatusCode"))
            } else {
                errorDialog.show()
            }
        }
    }

    companion object {

        private const val REQUIRED_OPEN_GL_MINIMUM_VERSION_FOR_GOOGLE_MAPS = 0x00020000
    }
}
