/*
 * Turns saved flight, hotel and car events into typed list items, then feeds price-update progress
 * and poll results into each item's LiveData. The constructor builds the items once by event type
 * and drops any other type. setPriceUpdate then routes each response to the item whose eventId
 * matches and casts it to that item's response type. Clicks go from the items through
 * itemClickAction to the supplied Action1 as a cart action. handlePriceUpdateStatus maps a status
 * onto calls on the card view.
 */
package com.pelratra.android.trips.details.savedevents

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import com.pelratra.android.trips.details.DayHeader
import com.pelratra.android.trips.details.PriceUpdateListener
import com.pelratra.android.trips.details.TripTimelineAdapter
import com.pelratra.android.trips.details.timeline.items.ListItem
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.savetotrips.CartAction
import com.pelratra.android.trips.views.TripEventCardView

class SavedEventsAdapter(
    savedEvents: List<EventDetails>,
    listDecoration: RecyclerView.ItemDecoration,
    private val itemClickedAction: Action1<CartAction>,
) : ListItem(), PriceUpdateListener {

    /**
     * Built once in init and kept in savedEvents order, with unsupported event types removed.
     */
    val items: List<SavedEventItem<*>>
    /**
     * Held as a one-element list rather than as a single decoration.
     */
    val listDecoration = listOf(listDecoration)
    var priceUpdateStatus: TripTimelineAdapter.PriceUpdateStatus? = null
    var priceUpdateResponses: Map<Int, StreamingPollResponse>? = null

    /**
     * One shared lambda for all items. It wraps the clicked event, its response and its status in
     * a TripDetailsCartItemClicked and hands that to the constructor's Action1.
     */
    private val itemClickAction = { eventDetails: EventDetails, pollResponse: StreamingPollResponse?, priceUpdateStatus: TripTimelineAdapter.PriceUpdateStatus? ->
        itemClickedAction.call(CartAction.TripDetailsCartItemClicked(eventDetails, pollResponse, priceUpdateStatus))
    }

    init {
        // Each type is cast to its own details subclass, so a FLIGHT event that is not
        // TransitDetails throws ClassCastException. Types other than FLIGHT, HOTEL and CAR_RENTAL
        // map to null, and mapNotNull drops them.
        items = savedEvents.mapNotNull { eventDetails ->
            when (eventDetails.type) {
                EventType.FLIGHT -> TripFlightSavedEventItem(eventDetails as TransitDetails, itemClickAction)
                EventType.HOTEL -> TripHotelSavedEventItem(eventDetails as HotelDetails, itemClickAction)
                EventType.CAR_RENTAL -> TripCarSavedEventItem(eventDetails as CarRentalDetails, itemClickAction)
                else -> null
            }
        }
    }

    companion object {
        @JvmStatic
        fun handlePriceUpdateStatus(
            view: TripEventCardView<*, *>,
            priceUpdateStatus: TripTimelineAdapter.PriceUpdateStatus?,
        ) {
            // A null status does nothing. STARTED and NEXT both show the updating state, COMPLETED
            // shows the finished-without-data state, and any other value leaves the view
            // unchanged.
            priceUpdateStatus?.apply {
                when (priceUpdateStatus) {
                    TripTimelineAdapter.PriceUpdateStatus.STARTED -> {
                        view.priceUpdateStarted()
                    }
                    TripTimelineAdapter.PriceUpdateStatus.NEXT -> {
                        view.priceUpdateStarted()
                    }
                    TripTimelineAdapter.PriceUpdateStatus.COMPLETED -> {
                        view.priceUpdateFinishedWithNoData()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * This list has no sticky header, so the setter ignores its input and the getter returns null.
     */
    override fun setStickyHeader(stickyHeader: DayHeader?) {}

    override fun getStickyHeader(): DayHeader? = null

    override fun setPriceUpdate(
        priceUpdateStatus: TripTimelineAdapter.PriceUpdateStatus?,
        priceUpdateResponses: Map<Int, StreamingPollResponse>,
    ) {
        // Every item gets the status, even when no response matches its id. postValue hands the
        // value to the main thread, so only the last value posted before dispatch reaches
        // observers.
        items.forEach { item ->

            item.priceUpdateStatus.postValue(priceUpdateStatus)

            // For example, with responses {12 -> flight}, an item with eventId 7 receives only the
            // status and is skipped here.
            val response = priceUpdateResponses[item.eventId] ?: return@forEach

            // The response is cast to the item's own type, so a response of another kind stored
            // under the same id throws ClassCastException.
            when (item) {
                is TripFlightSavedEventItem -> item.pollResponse.postValue(response as FlightPollResponse)
                is TripHotelSavedEventItem -> item.pollResponse.postValue(response as HotelPollResponse)
                is TripCarSavedEventItem -> item.pollResponse.postValue(response as CarPollResponse)
                else -> null
            }
        }
    }

    fun onCheckoutButtonClicked() {}
}
