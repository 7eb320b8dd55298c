package com.pelratra.android.trips.cart.mapping

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.network.job.TripState

/**
 * Implementations turn saved trip events and search results into adapter rows for the cart screen.
 * The same InteractionBundle is passed through to every row they produce. Each list returned holds
 * only the mapped rows, so it can be shorter than the input when some items have no mapping.
 */
interface CartItemMapper {

    /**
     * Maps cart items into an [AdapterItem] list.
     *
     * @param activeTripId The encoded trip ID of the active trip.
     * @param priceUpdateState The [TripState] passed on to the item mappers, if any.
     * @param savedItems A list of the saved items to map.
     * @param interactionBundle The [InteractionBundle] to use when mapping the [AdapterItem] views.
     * @param searchVertical The [SearchVertical] associated to the cart, if any.
     * @return A list of mapped [AdapterItem] that represents the saved items.
     */
    fun mapSavedItems(activeTripId: String, priceUpdateState: TripState?, savedItems: List<EventDetails>, interactionBundle: InteractionBundle, searchVertical: SearchVertical?): List<AdapterItem>

    /**
     * Maps the initial results from the search into an [AdapterItem] list.
     *
     * @param activeTripId The encoded trip ID of the active trip.
     * @param searchResultBundle The [SearchResultBundle] to map, if any.
     * @param savedResultIds A list containing the result IDs of the items that are already saved.
     * @param interactionBundle The [InteractionBundle] to use when mapping the [AdapterItem] views.
     * @return A list of mapped [AdapterItem] that represents the initial search results.
     */
    fun mapSearchResultItems(activeTripId: String, searchResultBundle: SearchResultBundle?, savedResultIds: List<String>, interactionBundle: InteractionBundle): List<AdapterItem>
}
