/*
 * Holds an action's URL, JSON payload and optional panel style, read by Gson; URL and payload
 * default to empty objects.
 */
package com.pelratra.android.banner

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.core.iris.IrisUrl

class IrisAction(
    @SerializedName("url") val url: IrisUrl = IrisUrl(),
    @SerializedName("payload") val payload: JsonObject = JsonObject(),
    @SerializedName("style") val style: DynamicPanelType? = null,
)
