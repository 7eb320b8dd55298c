package com.pelratra.android.appbase.ui

import com.pelratra.android.common.view.BaseDrawerActivity

/**
 * Encapsulates functionality for detecting whether Google Maps is being made available.
 */
interface GoogleMapsAvailability : UiContract {
    /**
     * Performs checks for Google Maps availability.
     */
    fun checkAvailability()

    /**
     * Acknowledges whether Google Maps is ready to be used.
     *
     * @return `true` if Google Maps is ready to be used, `false` otherwise
     */
    fun isGoogleMapsReady(): Boolean

    /**
     * Acknowledges whether Google Maps can be recovered if `isGoogleMapsReady` returns `false`.
     *
     * @return `true` if Google Maps could be recovered from an issue, `false` otherwise
     */
    fun isGoogleMapsRecoverable(): Boolean

    /**
     * Acknowledges whether Google Play Services is available for use.
     *
     * @return `true` if Google Play Services is ready to be used, `false` otherwise
     */
    fun isGooglePlayServicesAvailable(): Boolean

    /**
     * Whether Google Play Services can be repaired.
     *
     * @return `true` if Google Play Services could be repaired, `false` otherwise
     */
    fun isGooglePlayServicesRecoverable(): Boolean

    /**
     * Displays a dialog based on the Google Play Services status code, if applicable.
     *
     * @param dialogActivity The [BaseDrawerActivity] used to display the dialog.
     */
    fun showRecoverGooglePlayServicesDialog(dialogActivity: BaseDrawerActivity)
}
