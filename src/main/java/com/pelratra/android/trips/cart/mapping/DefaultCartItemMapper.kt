/*
 * Turns saved trip events into adapter items by choosing the flight, hotel or car mapper from each
 * event's concrete type and passing it the currently selected currency code. Events of any other
 * type are dropped.
 */
package com.pelratra.android.trips.cart.mapping

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.network.job.TripState

class DefaultCartItemMapper internal constructor(
    private val flightMapper: FlightCartItemMapper,
    private val hotelMapper: HotelCartItemMapper,
    private val carMapper: CarCartItemMapper,
    private val currencyRepository: CurrencyRepository
): CartItemMapper {

    override fun mapSavedItems(activeTripId: String, priceUpdateState: TripState?, savedItems: List<EventDetails>, interactionBundle: InteractionBundle, searchVertical: SearchVertical?): List<AdapterItem> {
        // Each event is mapped on its own as a one-element list, and the results are joined in
        // input order. For example, [hotel, unknown, flight] gives the hotel's items followed by
        // the flight's. The currency code is read again for each event. When the list holds
        // transit, hotel or car events, interactionBundle must be an ItemInteractionBundles, or
        // the cast throws ClassCastException.
        return savedItems.mapNotNull { eventDetails ->
            when(eventDetails) {
                is TransitDetails -> flightMapper.mapCartItems(activeTripId, listOf(eventDetails), priceUpdateState, currencyRepository.selectedCurrencyCode, interactionBundle as InteractionBundle.ItemInteractionBundles)
                is HotelDetails -> hotelMapper.mapCartItems(activeTripId, listOf(eventDetails), priceUpdateState, currencyRepository.selectedCurrencyCode, interactionBundle as InteractionBundle.ItemInteractionBundles)
                is CarRentalDetails -> carMapper.mapCartItems(activeTripId, listOf(eventDetails), priceUpdateState, currencyRepository.selectedCurrencyCode, interactionBundle as InteractionBundle.ItemInteractionBundles)
                else -> null
            }
        }.flatten()
    }

    override fun mapSearchResultItems(activeTripId: String, searchResultBundle: SearchResultBundle?, savedResultIds: List<String>, interactionBundle: InteractionBundle): List<AdapterItem> {
        return emptyList()
    }
}
