package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.notification.Notification2
import com.pelratra.android.f1.vestigo.VestigoEvent2

/**
 * Not a TrackedAction; the notification is read from the "text" key.
 */
class NotificationAction(
    @SerializedName("text")
    val notification: Notification2? = null,
    @SerializedName("vestigo")
    override val vestigo: VestigoEvent2 = VestigoEvent2(),
) : Action
