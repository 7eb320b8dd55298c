/*
 * Describes what a notification shows. The title comes from the JSON key localizedTitle, and the
 * icon and tap action may be absent.
 */
package com.pelratra.android.dynamicunits.network.model.notice

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.ImageUrls
import com.pelratra.android.dynamicunits.network.model.panel.TapAction

class NotificationContent(
    @SerializedName("localizedTitle") val title: String? = null,
    @SerializedName("icon") val icon: ImageUrls? = null,
    @SerializedName("actions") val actions: TapAction? = null
)
