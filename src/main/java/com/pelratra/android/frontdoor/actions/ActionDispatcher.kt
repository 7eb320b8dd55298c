/*
 * Routes a link action to the first of four specific handlers that accepts it, falling back to the
 * web link handler when none does. It then always reports the action's vestigo instruction through
 * the callback.
 */
package com.pelratra.android.frontdoor.actions

import android.content.Context
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction

class ActionDispatcher : LinkActionHandler {

    /**
     * Order matters: firstOrNull stops at the first handler whose canHandle returns true, so an
     * earlier handler wins when two would accept the same action.
     */
    private val actionHandlers = listOf(
        ExploreActionHandler(),
        SearchHistoryActionHandler(),
        RecentSearchActionHandler(),
        HotelDetailsActionHandler()
    )

    private val defaultActionHandler by lazy {
        WebLinkActionHandler()
    }

    override fun handleAction(context: Context, action: LinkAction, trackVestigoEvent: (VestigoInstruction) -> Unit) {
        // The web link handler is only tried when no specific handler accepts the action
        actionHandlers.firstOrNull { it.canHandle(context, action) }
            ?.handle(context, action)
            ?: run { if (defaultActionHandler.canHandle(context, action)) defaultActionHandler.handle(context, action) }
        // Tracking runs even when no handler, not even the fallback, accepted the action.
        trackVestigoEvent(action.vestigo)
    }
}
