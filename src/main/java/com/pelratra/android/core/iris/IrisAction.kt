/*
 * Holds one action: its target IrisUrl, link kind, label text and raw JSON parameters, with url
 * defaulting to an empty IrisUrl when not given.
 */
package com.pelratra.android.core.iris

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.pelratra.android.frontdoor.searchform.FeedRequestMarker

class IrisAction(
    @SerializedName("url") val url: IrisUrl = IrisUrl(),
    @SerializedName("linkAction") val linkAction: LinkActionType? = null,
    @SerializedName("localizedText") val localizedText: String? = null,
    @SerializedName("actionParameters") val actionParameters: JsonObject? = null,
    @SerializedName("linkActionParametersType") val linkActionParametersType: LinkActionParametersType? = null,
    @Transient
    @SerializedName("linkActionParameters") val linkActionParameters: FeedRequestMarker? = null
)
