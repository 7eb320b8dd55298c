/*
 * Describes a notification: its style, how it behaves, an optional id, its title and text content,
 * and its vestigo instruction. Every field but vestigo is nullable.
 */
package com.pelratra.android.f1.notification

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.styles.GenericStyleType
import com.pelratra.android.f1.vestigo.VestigoInstruction

class Notification(
    @SerializedName("style")
    val style: GenericStyleType? = null,
    @SerializedName("behavior")
    val behavior: NotificationBehavior? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("content")
    val content: NotificationContent? = null,
    @SerializedName("vestigo")
    val vestigo: VestigoInstruction = VestigoInstruction(),
)
