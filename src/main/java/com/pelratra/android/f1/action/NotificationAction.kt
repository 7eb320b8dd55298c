/*
 * Action that carries an optional notification to show, with its own vestigo instruction, which
 * defaults to a new VestigoInstruction.
 */
package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.notification.Notification
import com.pelratra.android.f1.vestigo.VestigoInstruction

class NotificationAction(
    @SerializedName("text")
    val notification: Notification? = null,
    @SerializedName("vestigo")
    override val vestigo: VestigoInstruction = VestigoInstruction(),
) : Action
