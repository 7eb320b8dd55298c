/*
 * Holds the display strings for one flight deal card and, when the card is tapped, reports the
 * click and then opens the deal. The tap first calls the tracking callback with the deal and its
 * list position. It then builds deep-link intents for the deal URL on the IO scheduler and starts
 * the last of them back on the main scheduler.
 */
package com.pelratra.android.frontdoor.flightdeals

import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.deeplink.FlightDeepLinkHandler
import com.pelratra.android.frontdoor.flightdeals2.FlightDeal
import io.reactivex.rxjava3.core.Maybe
import org.koin.java.KoinJavaComponent

class FlightDealAdapterItem(
    private val flightDeal: FlightDeal,
    private val position: Int,
    private val trackFlightDealsClickAction: (flightDeal: FlightDeal, position: Int) -> Unit,
    private val dealUrl: Uri,
    val destinationUrl: String?,
    val priceDropTextVisibility: Boolean,
    val priceDropText: String,
    val destinationText: String,
    val strikeThroughPriceText: String,
    val dealPriceText: String,
    val airlineText: String,
    val stopsText: String,
    val datesText: String,
    val hasStrikeThruText: Boolean = true,
    @DrawableRes val errorImageRes: Int = R.drawable.trip_destination_placeholder
) : AdapterItem {

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.front_door_flight_deal_adapter_item, 86)

    fun onItemClicked(view: View) {
        // Tracking runs before navigation, so the click is reported even if no intent is produced.
        trackFlightDealsClickAction(flightDeal, position)

        with(view.context) {
            // Building the intents waits for the main thread (the request is persisted there), so it runs off it.
            val schedulers = KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java)
            // The `this` passed to the handler is the view's context from the `with` block. If the
            // callable returns null, the Maybe completes empty and no activity is started.
            Maybe.fromCallable { FlightDeepLinkHandler(this).constructIntent(dealUrl) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe {
                    // Only the final intent in the built list is launched.
                    startActivity(it.last())
                }
        }
    }
}
