package com.pelratra.android.f1.action

import android.content.Context
import com.pelratra.android.f1.vestigo.VestigoEvent2

interface LinkActionHandler {
    /**
     * Events are reported through trackVestigoEvent rather than tracked by the handler.
     */
    fun handleAction(
        context: Context,
        action: LinkAction,
        trackVestigoEvent: (VestigoEvent2) -> Unit,
    )
}
