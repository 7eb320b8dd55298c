package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.vestigo.VestigoEvent2

/**
 * Carries optional text; vestigo falls back to a default VestigoEvent2 when absent.
 */
class TextAction(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("vestigo")
    override val vestigo: VestigoEvent2 = VestigoEvent2(),
) : Action, TrackedAction
