/*
 * Sends saved trip events and search results to the flight, hotel or car cart mapper and returns
 * that mapper's adapter items. mapSavedItems chooses a mapper by the given SearchVertical.
 * mapSearchResultItems chooses by the runtime subtype of SearchResultBundle. Both pass the
 * currency code currently selected in currencyRepository. Both cast the InteractionBundle to the
 * subtype for that vertical. Any other vertical or bundle, including null, gives an empty list.
 */
package com.pelratra.android.trips.cart.mapping

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.network.job.TripState

/**
 * The constructor is internal, so instances can only be created within this module.
 */
class SavedItemsMapperImpl internal constructor(
    private val flightMapper: FlightCartItemMapper,
    private val hotelMapper: HotelCartItemMapper,
    private val carMapper: CarCartItemMapper,
    private val currencyRepository: CurrencyRepository,
) : CartItemMapper {

    /**
     * The caller must pass an interactionBundle of the subtype that matches searchVertical.
     * Otherwise the `as` cast throws ClassCastException.
     */
    override fun mapSavedItems(
        activeTripId: String,
        priceUpdateState: TripState?,
        savedItems: List<EventDetails>,
        interactionBundle: InteractionBundle,
        searchVertical: SearchVertical?,
    ): List<AdapterItem> {

        return when (searchVertical) {
            // The flight mapper needs TransitDetails, so for flights savedItems are expected to
            // hold only TransitDetails. Because of type erasure, this list cast does not check the
            // elements.
            SearchVertical.FLIGHTS -> flightMapper.mapSavedDrawerItems(
                activeTripId,
                savedFlights = savedItems as List<TransitDetails>,
                priceUpdateState,
                currencyRepository.selectedCurrencyCode,
                interactionBundle as InteractionBundle.FlightInteractionBundle
            )
            // The hotel mapper takes the saved items as plain EventDetails, with no cast.
            SearchVertical.HOTELS -> hotelMapper.mapSavedDrawerItems(
                activeTripId,
                savedItems,
                priceUpdateState,
                currencyRepository.selectedCurrencyCode,
                interactionBundle as InteractionBundle.HotelInteractionBundle
            )
            // The car mapper, like the hotel mapper, takes the EventDetails list unchanged.
            SearchVertical.CARS -> carMapper.mapSavedDrawerItems(
                activeTripId,
                savedItems,
                priceUpdateState,
                currencyRepository.selectedCurrencyCode,
                interactionBundle as InteractionBundle.CarInteractionBundle
            )
            else -> listOf()
        }
    }

    /**
     * The currency code is read again on each call, so a change of currency shows up the next time
     * the items are mapped.
     */
    override fun mapSearchResultItems(
        activeTripId: String,
        searchResultBundle: SearchResultBundle?,
        savedResultIds: List<String>,
        interactionBundle: InteractionBundle
    ): List<AdapterItem> {
        // The `is` checks fail for null, so a missing bundle falls to the empty list. Only the car
        // mapper also receives activeTripId.
        return when (searchResultBundle) {
            is SearchResultBundle.Flight -> flightMapper.mapSavedDrawerItems(
                currencyRepository.selectedCurrencyCode,
                searchResultBundle,
                savedResultIds,
                interactionBundle as InteractionBundle.FlightInteractionBundle
            )
            is SearchResultBundle.Hotel -> hotelMapper.mapSavedDrawerItems(
                currencyRepository.selectedCurrencyCode,
                searchResultBundle,
                savedResultIds,
                interactionBundle as InteractionBundle.HotelInteractionBundle
            )
            is SearchResultBundle.Car -> carMapper.mapSavedDrawerItems(
                activeTripId,
                currencyRepository.selectedCurrencyCode,
                searchResultBundle,
                savedResultIds,
                interactionBundle as InteractionBundle.CarInteractionBundle
            )
            else -> listOf()
        }
    }
}
