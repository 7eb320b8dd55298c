package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.panel.TapAction
import com.pelratra.android.f1.vestigo.VestigoMarker

/**
 * Content of an action message unit: a styled message and what a tap on it does.
 */
class ActionMessageContent(
    @SerializedName("message") val message: TypedText? = null,
    @SerializedName("actions") val actions: TapAction? = null
) : VestigoMarker
