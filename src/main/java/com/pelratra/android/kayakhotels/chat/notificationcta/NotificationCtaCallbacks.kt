/*
 * Contract a notification prompt row binds to: its message text and two button handlers.
 */
package com.pelratra.android.kayakhotels.chat.notificationcta

interface NotificationCtaCallbacks {
    val ctaMessage: CharSequence
    fun onDismissCTAClicked()
    fun onEnableNotificationsClicked()
}
