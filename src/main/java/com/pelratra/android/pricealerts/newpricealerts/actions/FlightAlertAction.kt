/*
 * Opens streaming flight search results for an exact-dates flight alert. getIntent asks the
 * injected PriceAlertsAppUtils for a search request built from the alert, persists it, and builds
 * the results intent. show adds circular-reveal extras taken from the clicked view and starts the
 * activity. Only after the start may it turn off the transition animation. If no request can be
 * made, nothing is persisted or started.
 */
package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsExactDatesPriceAlertListItem
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents
import org.koin.java.KoinJavaComponent

/**
 * Represents the action that occurs when a flight alert is clicked
 */
class FlightAlertAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: FlightsExactDatesPriceAlertListItem) : ItemAction<FlightsExactDatesPriceAlertListItem> {

    private fun getIntent(context: Context): Intent? {
        // Null when no flight search request can be created from this alert.
        val request: StreamingFlightSearchRequest? = KoinJavaComponent.get<PriceAlertsAppUtils>(PriceAlertsAppUtils::class.java)
                .createFlightSearchRequestIfPossible(getItem().alert)
        if (request != null) {
            // The request is persisted before the intent is built, so it is already stored by the
            // time show starts the results screen.
            AbsFlightSearchParamsDelegate.persistFlightRequest(context, request)
            return StreamingSearchResultsIntents.createBaseIntent(context, request)
        }
        return null
    }

    override fun show(context: Context, itemView: View?) {
        val intent = getIntent(context)
        if (intent != null) {
            StreamingSearchResultsIntents.addCircularRevealExtras(intent, itemView)
            context.startActivity(intent)
            StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(context)
        }
    }

    override fun getItem(): FlightsExactDatesPriceAlertListItem {
        return item
    }
}
