/*
 * Marks push authorization as granted in the preferences client when the acceptance callback
 * fires.
 */
package com.pelratra.android.preferences.pushauthorization2

import com.pelratra.android.preferences.PreferencesClient

internal class PreferencesPushAuthorizationRepository(private val preferencesClient: PreferencesClient) :
    NotificationAcceptanceListener {

    override fun onNotificationAccepted() {
        preferencesClient.setPushAuthorizationGranted()
    }
}
