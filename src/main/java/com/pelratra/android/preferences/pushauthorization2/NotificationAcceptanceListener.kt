/*
 * Single callback the view model calls when the allow button is pressed.
 */
package com.pelratra.android.preferences.pushauthorization2

internal interface NotificationAcceptanceListener {

    fun onNotificationAccepted()
}
