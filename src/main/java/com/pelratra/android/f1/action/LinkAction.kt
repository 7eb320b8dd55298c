/*
 * Action that carries an optional link target and its vestigo instruction; it is also marked as a
 * TrackedAction.
 */
package com.pelratra.android.f1.action

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.vestigo.VestigoInstruction
import com.pelratra.android.core.iris.IrisAction

class LinkAction(
    @SerializedName("link")
    val link: IrisAction? = null,
    @SerializedName("vestigo")
    override val vestigo: VestigoInstruction = VestigoInstruction(),
) : Action, TrackedAction
