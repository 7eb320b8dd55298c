/*
 * Hotel row. It wraps HotelDetails with LiveData that SavedEventsAdapter fills with the price
 * status and a HotelPollResponse. On a click it sends the details and the latest values to the
 * shared callback.
 */
package com.pelratra.android.trips.details.savedevents

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.trips.details.TripTimelineAdapter
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails

/**
 * Data-class equality compares hotelDetails and itemClickAction only; the LiveData fields are left
 * out.
 */
data class TripHotelSavedEventItem(
    val hotelDetails: HotelDetails,
    private val itemClickAction: (EventDetails, StreamingPollResponse?, TripTimelineAdapter.PriceUpdateStatus?) -> Unit,
) : SavedEventItem<HotelPollResponse> {

    override val pollResponse = MutableLiveData<HotelPollResponse>()
    override val priceUpdateStatus = MutableLiveData<TripTimelineAdapter.PriceUpdateStatus>()
    override val eventId: Int = hotelDetails.tripEventId

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.trip_detail_cart_item_hotel, 29)

    override fun onItemClicked() {
        // Both values come from .value, so either one is null if nothing has been delivered yet.
        itemClickAction.invoke(hotelDetails, pollResponse.value, priceUpdateStatus.value)
    }
}
