/*
 * Opens hotel result details for SHOW_DETAILS link actions whose parameters are a hotel search
 * form, converting that form to a search request.
 */
package com.pelratra.android.frontdoor.actions

import android.content.Context
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.f1.action.Action
import com.pelratra.android.f1.action.ActionHandler
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.frontdoor.mapping.toSearchRequest
import com.pelratra.android.frontdoor.searchform.SearchFormHotels
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity

class HotelDetailsActionHandler : ActionHandler {

    override fun canHandle(context: Context, action: Action): Boolean {
        // Both the link type and the parameter type must match, so a SHOW_DETAILS action carrying
        // other parameters is declined here and can only reach the web link fallback.
        return action is LinkAction && action.link?.linkAction == LinkActionType.SHOW_DETAILS && action.link?.linkActionParameters is SearchFormHotels
    }

    override fun handle(context: Context, action: Action) {
        if (action !is LinkAction) return
        // The safe cast returns early for non-hotel parameters, covering calls made without
        // canHandle first.
        val searchForm = action.link?.linkActionParameters as? SearchFormHotels ?: return
        val intent = HotelResultDetailsActivity.buildIntent(
            context,
            searchForm.toSearchRequest()!!,
            null
        )

        context.startActivity(intent)
    }
}
