/*
 * A saved-flight row that builds on SavedEventViewModel and fills in the flight-specific parts:
 * airline name and logos, sort keys taken from the event, and a nested adapter with one
 * FlightLegItem per leg. Click, toggle, delete and cancel callbacks go to the base class. Changing
 * the alert returns a new row built from the same event and callbacks, not a change to this one.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.StackImageView
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.trips.models.details.events.TransitDetails
import java.time.Instant
import java.time.LocalDate

class SavedFlightItem(context: Context,
                      eventWrapper: SavedEventWrapper<TransitDetails>,
                      alert: PriceAlert?,
                      viewTripAction: (ItemAction<*>) -> Unit,
                      togglePriceAlertAction: (PriceAlert, Boolean) -> Unit,
                      foregroundClickAction: (SavedEventViewModel<TransitDetails>) -> Unit,
                      deleteClickAction: (Int) -> Unit,
                      cancelClickAction: (SavedEventViewModel<TransitDetails>) -> Unit) : SavedEventViewModel<TransitDetails>(
    context, eventWrapper, alert, viewTripAction, togglePriceAlertAction, foregroundClickAction, deleteClickAction, cancelClickAction) {

    // 38 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.pricealert_listitem_savedflight, 38)

    /**
     * The airline name is the subtitle shown when deleting this entry.
     */
    override val deleteSubtitleText: String
        get() = eventWrapper.event.airlineName

    /**
     * All three sort keys come straight from the event, so list ordering follows the
     * TransitDetails values.
     */
    override fun getSortableCreationInstant(): Instant = eventWrapper.event.sortableCreationInstant
    override fun getSortableDestination(): String? = eventWrapper.event.sortableDestination
    override fun getSortableStartDate(): LocalDate? = eventWrapper.event.sortableStartDate

    val airlineNameText: String = eventWrapper.event.airlineName
    val airlineLogos = eventWrapper.event.airlineLogoUrls
    /**
     * The base class constructor runs first, so eventWrapper and context are set when this
     * initializer builds the leg rows. The rows are built once and do not track later changes to
     * the legs.
     */
    val legsAdapter = ListBindingAdapter(setupLegs())

    /**
     * The legs keep their event order, one FlightLegItem each, inside a list typed as AdapterItem
     * as the adapter expects.
     */
    private fun setupLegs(): List<AdapterItem> {
        val adapterItems = mutableListOf<AdapterItem>()
        val listOfLegs = eventWrapper.event.legs.map { FlightLegItem(context, it) }
        adapterItems.addAll(listOfLegs)
        return adapterItems
    }

    /**
     * The base class handling runs first, then the flight-specific tracking event.
     */
    override fun onForegroundClicked() {
        super.onForegroundClicked()
        priceAlertTracker.trackSearchSeeAllFlights()
    }

    /**
     * The existing callbacks are passed along through the base class properties, so the new row
     * acts the same but carries the new alert.
     */
    override fun updateAlert(priceAlert: PriceAlert): AdapterItem {
        return SavedFlightItem(context, eventWrapper, priceAlert, viewTripAction, toggleAlertAction, foregroundClickAction, deleteButtonClicked, cancelButtonClicked)
    }

    /**
     * Flights always show the general price info string, whatever the event holds.
     */
    override fun setupInfoPriceText(event: TransitDetails): String {
        return context.getString(R.string.WATCHLIST_PRICE_INFO)
    }

    companion object {

        /**
         * JvmStatic exposes this as a static method for Java callers. A null list leaves the
         * view's current images as they are.
         */
        @JvmStatic
        fun loadImagesIntoStackView(stackImageView: StackImageView, urls: List<String>?) {
            if (urls != null) stackImageView.setImages(urls)
        }
    }
}
