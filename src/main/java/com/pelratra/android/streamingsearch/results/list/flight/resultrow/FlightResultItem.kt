/*
 * Turns one saved flight result into a data-bound list row, working out all display values once,
 * when it is built from the TransitDetails. Each leg in the details becomes a FlightTransitLegItem
 * that gets the same context and details plus its index, so the row holds one child per leg.
 * Clicks go back through the two callbacks. A row click passes the request and result id. A
 * saved-badge click passes the trip id, the event id and the position.
 */
package com.pelratra.android.streamingsearch.results.list.flight.resultrow

import android.content.Context
import android.view.View

import com.pelratra.android.checkfelix.R
import com.pelratra.android.preferences.PriceOption
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.config.AppConfig

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FlightResultItem(
    context: Context,
    private val details: TransitDetails,
    private val request: StreamingFlightSearchRequest,
    val tripId: String,
    isLastItemInGroup: Boolean,
    private val resultPosition: Int?,
    private val onItemClicked: (StreamingFlightSearchRequest, String) -> Unit,
    private val deleteSavedEvent: (String?, String?, String, Int?, Int?) -> Unit,
) : AdapterItem, KoinComponent {

    /**
     * The last row of a group gets the drawable with rounded bottom corners, and the other rows
     * get a plain white color resource.
     */
    private val backgroundDrawableRes: Int = if (isLastItemInGroup) {
        R.drawable.bg_white_bottom_button_corner_radius
    } else {
        R.color.background_white
    }

    val priceText: String = PriceOption.getRoundedPriceDisplay(
        context,
        details.priceForAllTravelers,
        details.currencyCode
    )

    val fareFamilyBadgeText: String = details.cabinClassCode

    val fareFamilyBadgeVisible: Boolean = false

    val hackerFareBadgeText: String = ""

    val hackerFareBadgeVisible: Boolean = false

    val airlineNameTextContent: String = details.airlineName

    val airlineNameHighlightedContent: String = details.airlineName
    val airlineNameHighlightedContentStyle: Int = R.style.AirlineName

    val sponsoredBadgeVisible: Boolean = false


    /**
     * Only the index is passed on, and each child reads its leg back out of details at that
     * position.
     */
    val legs: List<FlightTransitLegItem> = details.legs.mapIndexed { index, _ ->
        FlightTransitLegItem(
            context,
            details,
            index,
        )
    }

    fun getBackgroundDrawableRes() = backgroundDrawableRes

    val savedBadgeDrawable = PriceAlertIcon.SAVED_SEARCH_DETAIL.icon

    val savedBadgeContentDescription: String = context.getString(PriceAlertMessage.REMOVE_SAVED_RESULT_BUTTON.message)

    /**
     * The config is fetched through Koin when the row is built, and the badge is hidden whenever
     * isPwCCartEnabled returns true.
     */
    val savedBadgeVisible: Boolean = !get<AppConfig>().isPwCCartEnabled()

    /**
     * This uses the same binding variable id as the leg layout in FlightTransitLegItem.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(
            R.layout.saved_streamingsearch_flights_results_listitem_searchresult_content,
            // data binding variable id
            86
        )

    fun onResultClick() {
        onItemClicked(request, details.resultId)
    }

    fun onSavedBadgeClicked(view: View) {
        // The first two callback arguments are always null, and resultPosition may also be null.
        deleteSavedEvent.invoke(null, null, tripId, details.tripEventId, resultPosition)
    }
}
