package com.pelratra.android.notifications.push.item

import com.pelratra.android.notifications.push.PushNotificationType

/**
 * Stores the passed [T] item against a push notification [key].
 *
 * @param key the push notification key
 * @param item the push notification item
 */
data class PushNotificationItem<out T>(
        val key: PushNotificationType,
        val item: T
)
