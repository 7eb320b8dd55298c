/*
 * Reopens a recent search in its matching search form. For RECENT_SEARCH link actions with
 * parameters, the parameter type picks the flight, hotel, car or package form activity. The
 * parameters are then converted to a search request and passed into that form's intent.
 */
package com.pelratra.android.frontdoor.actions

import android.content.Context
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.f1.action.Action
import com.pelratra.android.f1.action.ActionHandler
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.frontdoor.mapping.toSearchRequest
import com.pelratra.android.frontdoor.searchform.SearchFormHotels
import com.pelratra.android.frontdoor.searchform.SearchFormPackages
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormActivity

class RecentSearchActionHandler : ActionHandler {

    override fun canHandle(context: Context, action: Action): Boolean {
        // Only the presence of parameters is checked, not their type, so an unsupported parameter
        // type is accepted here and then does nothing in handle.
        return action is LinkAction && action.link?.linkAction == LinkActionType.RECENT_SEARCH && action.link?.linkActionParameters != null
    }

    override fun handle(context: Context, action: Action) {
        if (action !is LinkAction) return
        val linkActionParameters = action.link?.linkActionParameters ?: return
        // Each branch smart-casts the parameters to the matched type, so the matching
        // toSearchRequest is called. For example, SearchFormCars parameters build a
        // CarSearchFormActivity intent.
        val intent = when (linkActionParameters) {
            is com.pelratra.android.frontdoor.searchform.SearchFormFlights -> {
                FlightSearchFormActivity.createIntentWithRequest(context, linkActionParameters.toSearchRequest())
            }
            is SearchFormHotels -> {
                HotelSearchFormActivity.createIntentWithRequest(context, linkActionParameters.toSearchRequest())
            }
            is com.pelratra.android.frontdoor.searchform.SearchFormCars -> {
                CarSearchFormActivity.createIntentWithRequest(context, linkActionParameters.toSearchRequest())
            }
            is SearchFormPackages -> {
                PackageSearchFormActivity.createIntentWithRequest(context, linkActionParameters.toSearchRequest())
            }
            else -> null
        }

        // The else branch yields null, which starts nothing and raises no error.
        intent?.let { context.startActivity(it) }
    }
}
