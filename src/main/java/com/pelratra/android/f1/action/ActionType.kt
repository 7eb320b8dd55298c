/*
 * Kinds of action a step can name, each mapped by Gson to its JSON string.
 */
package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName

enum class ActionType {
    @SerializedName("openLink")
    OPEN_LINK,
    @SerializedName("scroll")
    SCROLL,
    @SerializedName("log")
    LOG,
    @SerializedName("copy")
    COPY,
    @SerializedName("showNotification")
    SHOW_NOTIFICATION,
}
