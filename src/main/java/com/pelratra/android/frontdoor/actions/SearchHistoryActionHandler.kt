/*
 * Opens the account history screen for SEARCH_HISTORY link actions, using a plain explicit intent
 * with no extras.
 */
package com.pelratra.android.frontdoor.actions

import android.content.Context
import android.content.Intent
import com.pelratra.android.account.history.AccountHistoryActivity
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.f1.action.Action
import com.pelratra.android.f1.action.ActionHandler
import com.pelratra.android.f1.action.LinkAction

class SearchHistoryActionHandler : ActionHandler {

    override fun canHandle(context: Context, action: Action): Boolean {
        // The link's parameters are not consulted, so any SEARCH_HISTORY action is accepted.
        return action is LinkAction && action.link?.linkAction == LinkActionType.SEARCH_HISTORY
    }

    override fun handle(context: Context, action: Action) {
        if (action !is LinkAction) return
        val intent = Intent(context, AccountHistoryActivity::class.java)
        context.startActivity(intent)
    }
}
