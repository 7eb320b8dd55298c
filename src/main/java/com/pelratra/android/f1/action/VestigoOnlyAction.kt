package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.vestigo.VestigoInstruction

/**
 * Action that carries only a vestigo event.
 */
class VestigoOnlyAction(
    @SerializedName("vestigo")
    override val vestigo: VestigoInstruction = VestigoInstruction(),
) : Action, TrackedAction
