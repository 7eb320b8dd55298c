/*
 * Turns one saved car rental into the strings a price-alert row shows. Every display value is
 * computed once in init from the wrapped event and the Context. A changed alert therefore produces
 * a new item through updateAlert, and the existing item is not mutated. Sorting values, the delete
 * subtitle and the info price text are read directly from the event or from resources.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.util.TripDateFormatter
import java.time.Instant
import java.time.LocalDate
import org.koin.java.KoinJavaComponent

class CarRentalAlertItem(
        context: Context,
        eventWrapper: SavedEventWrapper<CarRentalDetails>,
        alert: PriceAlert?,
        viewTripAction: (ItemAction<*>) -> Unit,
        togglePriceAlertAction: (PriceAlert, Boolean) -> Unit,
        foregroundClickAction: (SavedEventViewModel<CarRentalDetails>) -> Unit,
        deleteClickAction: (Int) -> Unit,
        cancelClickAction: (SavedEventViewModel<CarRentalDetails>) -> Unit
) : SavedEventViewModel<CarRentalDetails>(context, eventWrapper, alert, viewTripAction, togglePriceAlertAction, foregroundClickAction, deleteClickAction, cancelClickAction) {
    val thumbnailUrl: String

    val agency: String
    val pickupDate: String
    val pickupAddress: String?
    val dropoffDate: String
    val dropoffAddress: String?

    init {

        thumbnailUrl = setupThumbnailUrl()

        agency = setupAgencyAndType()
        pickupDate = setupPickupDate()
        // The city can be null, and the nullable field passes that null on to the layout
        // unchanged.
        pickupAddress = eventWrapper.getEvent().pickupPlace.getCity()
        dropoffDate = setupDropoffDate()
        dropoffAddress = eventWrapper.getEvent().dropoffPlace.getCity()


    }

    private fun setupAgencyAndType(): String {
        val agencyName = eventWrapper.getEvent().agencyName
        val carType = eventWrapper.getEvent().carType
        // The format gets the car type first and the agency name second. For a car type of
        // Compact, Compact fills the first placeholder and the agency name fills the second.
        val agencyAndType = context.getString(R.string.WATCHLIST_CAR_AGENCY_TYPE, carType, agencyName)
        return agencyAndType
    }

    private fun setupDropoffDate(): String {
        // Only month and day are taken from the timestamp, then wrapped in a label string;
        // setupPickupDate follows the same two steps.
        val monthDay = TripDateFormatter.monthDayDigits(eventWrapper.getEvent().dropoffTimestamp)
        val label = context.getString(R.string.WATCHLIST_DROPOFF_LABEL, monthDay)
        return label
    }

    private fun setupPickupDate(): String {
        val monthDay = TripDateFormatter.monthDayDigits(eventWrapper.getEvent().pickupTimestamp)
        val label = context.getString(R.string.WATCHLIST_PICKUP_LABEL, monthDay)
        return label
    }

    private fun setupThumbnailUrl(): String {
        // Stays empty when the event has no image URL or when getServerImageUrl returns null, so
        // the layout receives an empty string rather than null.
        var url = ""
        eventWrapper.getEvent().imageURL?.let { carThumbnail ->
            val width = context.resources.getDimensionPixelSize(R.dimen.watchlist_saved_car_thumbnail_width)
            val height = context.resources.getDimensionPixelSize(R.dimen.watchlist_saved_car_thumbnail_height)
            // Both dependencies are fetched from Koin while init runs, so they must be registered
            // before any car item is built.
            val imageUrlResizer = KoinJavaComponent.get<ImageUrlResizer>(ImageUrlResizer::class.java)
            val resizedUrl = imageUrlResizer.pathReplacingWidthAndHeight(carThumbnail, width, height)
            val appConfig = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
            appConfig.getServerImageUrl(resizedUrl)?.let { url = it }
        }

        return url
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 38 is the data binding variable id
        return AdapterItem.BindingGenerator(R.layout.pricealert_listitem_savedcar, 38)
    }

    /**
     * Uses the bare car type, without the agency name that the agency field adds.
     */
    override val deleteSubtitleText: String
        get() = eventWrapper.getEvent().carType

    override fun getSortableCreationInstant(): Instant {
        return eventWrapper.getEvent().sortableCreationInstant
    }

    override fun getSortableDestination(): String? {
        return eventWrapper.getEvent().sortableDestination
    }

    override fun getSortableStartDate(): LocalDate? {
        return eventWrapper.getEvent().sortableStartDate
    }

    override fun updateAlert(priceAlert: PriceAlert): AdapterItem {
        // Only the alert changes; the context, event and callbacks are passed on unchanged, and
        // the new item's init recomputes every label.
        return CarRentalAlertItem(context, eventWrapper, priceAlert, viewTripAction, toggleAlertAction, foregroundClickAction, deleteButtonClicked, cancelButtonClicked)
    }

    override fun setupInfoPriceText(event: CarRentalDetails): String {
        // Always returns the same fixed resource text for car rentals; the event argument is not
        // read.
        val text = context.getString(R.string.WATCHLIST_PRICE_CALL)
        return text
    }

}
