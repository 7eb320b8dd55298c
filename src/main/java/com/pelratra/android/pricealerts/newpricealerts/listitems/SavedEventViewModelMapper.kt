/*
 * Turns one saved trip event into a list item. It looks up a price alert for the event in the
 * given list, then builds a hotel, flight or car rental item based on the event's runtime type.
 * Every item gets the same five callbacks. These are lateinit, so a caller must assign all of them
 * before the first mapping call; reading any that is unset throws
 * UninitializedPropertyAccessException. Events of any other type make the mapping throw
 * IllegalStateException.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails

/**
 * The same context and callback fields are shared by every item this mapper creates, so
 * reassigning a callback affects only items built afterwards.
 */
internal class SavedEventViewModelMapper(private val appContext: Context, private val priceAlertUtils: PriceAlertsAppUtils) {

    /**
     * The view trip action
     */
    lateinit var viewTripAction: (ItemAction<*>) -> Unit

    /**
     * The toggle alert action
     */
    lateinit var toggleAlertAction: (PriceAlert, Boolean) -> Unit

    /**
     * The item view click action
     */
    lateinit var foregroundClickAction: (SavedEventViewModel<*>) -> Unit

    /**
     * The delete button click action
     */
    lateinit var deleteButtonClicked: (Int) -> Unit

    /**
     * The cancel button clicked
     */
    lateinit var cancelButtonClicked: (SavedEventViewModel<*>) -> Unit

    /**
     * Returns an [SavedHotelItem] wrapping the given [eventWrapper]
     */
    private fun createSavedHotelViewModel(eventWrapper: SavedEventWrapper<EventDetails>,
                                          alert: PriceAlert?): SavedHotelItem {
        // This cast is unchecked because of generic erasure; it is valid only because
        // mapSavedEventToViewModel calls this after confirming the event is HotelDetails.
        return SavedHotelItem(appContext, eventWrapper as SavedEventWrapper<HotelDetails>, alert, viewTripAction, toggleAlertAction,
                foregroundClickAction, deleteButtonClicked, cancelButtonClicked)
    }

    /**
     * Returns an [SavedFlightItem] wrapping the given [eventWrapper]
     */
    private fun createSavedFlightViewModel(eventWrapper: SavedEventWrapper<EventDetails>,
                                           alert: PriceAlert?): SavedFlightItem {
        // TransitDetails events become flight items; the unchecked cast relies on the type check
        // in mapSavedEventToViewModel.
        return SavedFlightItem(appContext, eventWrapper as SavedEventWrapper<TransitDetails>, alert, viewTripAction, toggleAlertAction,
                foregroundClickAction, deleteButtonClicked, cancelButtonClicked)
    }

    /**
     * Returns an [CarRentalAlertItem] wrapping the given [eventWrapper]
     */
    private fun createSavedCarViewModel(eventWrapper: SavedEventWrapper<EventDetails>,
                                        alert: PriceAlert?): CarRentalAlertItem {
        // The unchecked cast relies on the CarRentalDetails check in mapSavedEventToViewModel.
        return CarRentalAlertItem(appContext, eventWrapper as SavedEventWrapper<CarRentalDetails>, alert, viewTripAction, toggleAlertAction,
                foregroundClickAction, deleteButtonClicked, cancelButtonClicked)
    }

    /**
     * Maps the given [eventWrapper] to the view model representation
     */
    fun mapSavedEventToViewModel(eventWrapper: SavedEventWrapper<EventDetails>, priceAlerts: List<PriceAlert>): AdapterItem {
        // The alert is nullable and is passed to the created item unchanged.
        val alert: PriceAlert? = priceAlertUtils.getAlertFor(eventWrapper.event, priceAlerts)
        // Branching on the event's runtime type is what makes the casts in the three create
        // methods hold.
        return when (val event: EventDetails = eventWrapper.event) {
            is HotelDetails -> createSavedHotelViewModel(eventWrapper, alert)
            is TransitDetails -> createSavedFlightViewModel(eventWrapper, alert)
            is CarRentalDetails -> createSavedCarViewModel(eventWrapper, alert)
            else -> throw IllegalStateException("EventDetail: " + eventWrapper.event.javaClass.name + " is not a supported Event")
        }
    }
}
