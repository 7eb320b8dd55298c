package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.vestigo.VestigoEvent2

/**
 * Action that carries only a vestigo event.
 */
class VestigoOnlyAction(
    @SerializedName("vestigo")
    override val vestigo: VestigoEvent2 = VestigoEvent2(),
) : Action, TrackedAction
