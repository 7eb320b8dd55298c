/*
 * Contract for handling a LinkAction, given a callback through which to report its vestigo
 * instruction.
 */
package com.pelratra.android.f1.action

import android.content.Context
import com.pelratra.android.f1.vestigo.VestigoInstruction

interface LinkActionHandler {
    fun handleAction(
        context: Context,
        action: LinkAction,
        trackVestigoEvent: (VestigoInstruction) -> Unit,
    )
}
