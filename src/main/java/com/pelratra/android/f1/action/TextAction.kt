package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.vestigo.VestigoInstruction

/**
 * Carries optional text; vestigo falls back to a default VestigoInstruction when absent.
 */
class TextAction(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("vestigo")
    override val vestigo: VestigoInstruction = VestigoInstruction(),
) : Action, TrackedAction
