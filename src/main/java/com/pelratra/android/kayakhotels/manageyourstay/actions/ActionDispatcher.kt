/*
 * Routes a link action to the first handler in a fixed list that accepts it, otherwise to a lazily
 * created default handler if that accepts it, and then passes the action's vestigo instruction to
 * the supplied tracking callback.
 */
package com.pelratra.android.kayakhotels.manageyourstay.actions

import android.content.Context
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.LinkActionHandler
import com.pelratra.android.f1.vestigo.VestigoInstruction

class ActionDispatcher : LinkActionHandler {

    private val defaultActionHandler by lazy { PlaceholderActionHandler() }
    private val actionHandlers: List<PlaceholderActionHandler> =
        listOf(
            PlaceholderActionHandler(),
        )

    override fun handleAction(context: Context, action: LinkAction, trackVestigoEvent: (VestigoInstruction) -> Unit) {
        // List order sets priority, and at most one handler runs for each action.
        val actionHandler = actionHandlers.firstOrNull { it.canHandle(context, action) }
        if (actionHandler != null) {
            actionHandler.handle(context, action)
        } else if (defaultActionHandler.canHandle(context, action)) {
            defaultActionHandler.handle(context, action)
        }
        // Tracking runs even when no handler ran.
        trackVestigoEvent(action.vestigo)
    }
}
