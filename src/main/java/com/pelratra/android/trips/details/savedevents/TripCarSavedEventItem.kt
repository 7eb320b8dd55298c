/*
 * Car rental row. It holds the rental details and two LiveData fields that SavedEventsAdapter
 * fills with the price status and a CarPollResponse. On a click it passes the details and the
 * current values to the shared callback.
 */
package com.pelratra.android.trips.details.savedevents

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.trips.details.TripTimelineAdapter
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails

/**
 * As a data class, equals and hashCode use only carDetails and itemClickAction, not the LiveData
 * fields.
 */
data class TripCarSavedEventItem(
    val carDetails: CarRentalDetails,
    private val itemClickAction: (EventDetails, StreamingPollResponse?, TripTimelineAdapter.PriceUpdateStatus?) -> Unit,
) : SavedEventItem<CarPollResponse> {

    override val pollResponse = MutableLiveData<CarPollResponse>()
    override val priceUpdateStatus = MutableLiveData<TripTimelineAdapter.PriceUpdateStatus>()
    override val eventId: Int = carDetails.tripEventId

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.trip_detail_cart_item_car, 29)

    override fun onItemClicked() {
        // Reads .value, so a click that comes before anything has been posted passes null.
        itemClickAction.invoke(carDetails, pollResponse.value, priceUpdateStatus.value)
    }
}
