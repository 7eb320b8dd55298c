/*
 * Ways a notification can behave, read by Gson from "static" or "toaster".
 */
package com.pelratra.android.f1.notification

import com.google.gson.annotations.SerializedName

enum class NotificationBehavior {
    @SerializedName("static")
    STATIC,

    @SerializedName("toaster")
    TOASTER,
}
