/*
 * Action with nothing beyond its vestigo instruction; unlike LinkAction, it is not a
 * TrackedAction.
 */
package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.vestigo.VestigoInstruction

class PlainAction(
    @SerializedName("vestigo")
    override val vestigo: VestigoInstruction = VestigoInstruction(),
) : Action
