/*
 * Opens hotel search results for an exact-dates hotel alert. getIntent gets a stays request from
 * the injected PriceAlertsAppUtils and passes its fields to the injected SearchRequestHandler to
 * persist. It then builds an intent for HotelSearchResultsActivity that carries the request as an
 * extra. show adds circular-reveal extras from the clicked view, starts the activity, and
 * afterwards may disable the transition animation. If no request can be built from the alert,
 * nothing is persisted or started.
 */
package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.pricealerts.newpricealerts.listitems.HotelsExactDatesPriceAlertListItem
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import org.koin.java.KoinJavaComponent

/**
 * Represents the action that occurs when a hotel alert is clicked
 */
class HotelAlertAction
/**
 * @param item The AdapterItem that this item action will be triggered on
 */
    (private val item: HotelsExactDatesPriceAlertListItem) : ItemAction<HotelsExactDatesPriceAlertListItem> {
    private fun getIntent(context: Context): Intent? {
        val request: StaysSearchRequest? = KoinJavaComponent.get<PriceAlertsAppUtils>(PriceAlertsAppUtils::class.java)
                .createHotelSearchRequestIfPossible(getItem().alert)
        if (request != null) {
            val requestHandler: SearchRequestHandler = KoinJavaComponent.get<SearchRequestHandler>(SearchRequestHandler::class.java)
            // Persists the request field by field (location, dates, ptc, deep-link filter state,
            // target, pinned result id, page type) rather than as one object.
            requestHandler.persistStaysRequest(
                    context, request.location, request.dates, request.ptc, request.deepLinkFilterState, request.target, request.pinnedResultId, request.pageType)
            // The extra key is a literal string, so it must match the key the results activity
            // uses to read the request.
            return Intent(context, HotelSearchResultsActivity::class.java)
                    .putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request)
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

    override fun getItem(): HotelsExactDatesPriceAlertListItem {
        return item
    }

}
