/*
 * Holds a notification's title and description text, both optional and null when not given.
 */
package com.pelratra.android.f1.notification

import com.google.gson.annotations.SerializedName

class NotificationContent(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("behavior")
    val description: String? = null,
)
