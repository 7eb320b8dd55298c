/*
 * Holds one notification's settings as read by Gson: enabled and notified flags, style and source
 * strings, the content to show, optional content for after it is notified, and NotificationData.
 */
package com.pelratra.android.dynamicunits.network.model.notice

import com.google.gson.annotations.SerializedName
import com.pelratra.android.common.notification.NotificationData

class NotificationConfig(
        @SerializedName("style") val style: String? = null,
        @SerializedName("content") val content: NotificationContent = NotificationContent(),
        @SerializedName("notifiedContent") val notifiedContent: NotificationContent? = null,
        @SerializedName("source") val notificationSource: String? = null,
        @SerializedName("notified") val notified: Boolean = false,
        @SerializedName("enabled") val enabled: Boolean = false,
        @SerializedName("notification") val notification: NotificationData? = null
)
