/*
 * Lists the notification source kinds that Gson can read from JSON strings.
 */
package com.pelratra.android.dynamicunits.network.model.notice

import com.google.gson.annotations.SerializedName

enum class NotificationSourceType {
    @SerializedName("mysConciergeUnreadMessages") CONCIERGE_UNREAD_MESSAGES
}
