/*
 * Represents one active price freeze as a front-door list row. `buildViewModel` turns a
 * PriceFreeze into display strings and a redemption URL. The strings are an icon URL sized to the
 * list icon dimension, the destination city, a pluralized expiry in days, and a route-and-dates
 * label. On click the row records a tracking event, then passes the redemption URL to the caller's
 * callback. The tracker is resolved through Koin on first use.
 */
package com.pelratra.android.frontdoor.stays

import android.content.Context
import com.pelratra.android.appbase.binding2.ImageUrlBuilder.buildAbsoluteUrl
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricefreeze.FlightType
import com.pelratra.android.pricefreeze.PriceFreeze
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PriceFreezeListItemViewModel(
    val imageUrl: String?,
    val destination: String,
    val expiration: String,
    val label: String,
    private val redemptionUrl: String?,
    private val onClickCallback: (_: String) -> Unit
) : AdapterItem, KoinComponent {

    /**
     * `inject()` is lazy, so the tracker is resolved on the first click, not at construction.
     */
    private val tracker: FreezeTracker by inject()

    companion object {
        // The same dimension is used for width and height, giving a square icon.
        // `timeToLiveInDays` both selects the locale's plural form and fills in the count, for
        // example 3 gives the plural form containing 3.
        fun buildViewModel(context: Context, priceFreeze: PriceFreeze, onClickCallback: (_: String) -> Unit) =
            PriceFreezeListItemViewModel(
                imageUrl = priceFreeze.destination.imageUrl.buildAbsoluteUrl(
                    context.resources.getDimensionPixelSize(R.dimen.fd_list_item_icon_size),
                    context.resources.getDimensionPixelSize(R.dimen.fd_list_item_icon_size)),
                destination = priceFreeze.destination.cityName,
                expiration = context.resources.getQuantityString(R.plurals.PRICE_FREEZE_EXPIRATION_DAYS,
                    priceFreeze.timeToLiveInDays,
                    priceFreeze.timeToLiveInDays),
                label = getLabel(context, priceFreeze),
                redemptionUrl = priceFreeze.redemptionUrl.buildAbsoluteUrl(),
                onClickCallback = onClickCallback
            )

        // Joins an origin-destination airport label with a date label through one combining format
        // string.
        private fun getLabel(context: Context, priceFreeze: PriceFreeze): String {
            val priceFreezeAirportsLabel = context.getString(R.string.FLIGHT_LEG_AIRPORTS,
                priceFreeze.origin.airportCode,
                priceFreeze.destination.airportCode)
            // The pattern comes from a string resource, so day and month order follows the app's
            // localized strings.
            val dayMonthFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY))

            // One-way freezes show only the departure date. Every other flight type formats
            // departure and return as a range, so `returnDate` is read for them.
            val dateRangeLabel = if (priceFreeze.flightType === FlightType.ONE_WAY) {
                dayMonthFormatter.format(priceFreeze.departDate)
            } else {
                context.getString(R.string.DATE_RANGE, dayMonthFormatter.format(priceFreeze.departDate), dayMonthFormatter.format(priceFreeze.returnDate))
            }

            return context.getString(R.string.FLIGHT_AIRPORTS_DATES_LABEL, priceFreezeAirportsLabel, dateRangeLabel)
        }
    }

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.front_door_price_freeze_list_item, 86)

    fun onClick() {
        tracker.trackActiveFreezeFDClick()
        // With a null redemption URL the click is still tracked, but the callback is not invoked.
        redemptionUrl?.run { onClickCallback(this) }
    }
}
