/*
 * Holds the channel and the outcome of a notification as read by Gson, which maps each lowercase
 * JSON string to an enum constant through @SerializedName.
 */
package com.pelratra.android.k4b.network.model

import com.google.gson.annotations.SerializedName

class ApprovalNotification(
    @SerializedName("method") val method: NotificationMethod,
    @SerializedName("status") val status: NotificationStatus
) {
    enum class NotificationMethod {
        @SerializedName("slack")
        SLACK,

        @SerializedName("email")
        EMAIL
    }

    enum class NotificationStatus {
        @SerializedName("sent")
        SENT,

        @SerializedName("failed")
        FAILED,

        /**
         * The JSON value is camel case, unlike the constant name.
         */
        @SerializedName("notEnabled")
        NOT_ENABLED
    }
}
