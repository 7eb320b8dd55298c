/*
 * Opens the explore map screen for link actions whose link type is EXPLORE.
 */
package com.pelratra.android.frontdoor.actions

import android.content.Context
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.f1.action.Action
import com.pelratra.android.f1.action.ActionHandler
import com.pelratra.android.f1.action.LinkAction

class ExploreActionHandler : ActionHandler {

    override fun canHandle(context: Context, action: Action): Boolean {
        // A null link makes the comparison false, so such actions are declined.
        return action is LinkAction && action.link?.linkAction == LinkActionType.EXPLORE
    }

    override fun handle(context: Context, action: Action) {
        // This repeats canHandle's type check so a direct call with another action type does
        // nothing.
        if (action !is LinkAction) return
        ExploreMapActivity.launch(context)
    }

}
