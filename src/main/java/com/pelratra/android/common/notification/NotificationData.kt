package com.pelratra.android.common.notification

import com.google.gson.annotations.SerializedName

/**
 * The system notification that a notice unit asks for: its title and text. Both are absent when
 * the server sends none.
 */
class NotificationData(
    @SerializedName("localizedTitle") val title: String? = null,
    @SerializedName("localizedMessage") val message: String? = null,
)
