/*
 * Contract for one saved trip event row, giving a price-update status and a typed poll response as
 * LiveData, a layout binding and a click handler.
 */
package com.pelratra.android.trips.details.savedevents

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.trips.details.TripTimelineAdapter

interface SavedEventItem<T : StreamingPollResponse> : AdapterItem {
    val pollResponse: MutableLiveData<T>
    val priceUpdateStatus: MutableLiveData<TripTimelineAdapter.PriceUpdateStatus>
    /**
     * Key used to match this row with its entry in a map of price responses.
     */
    val eventId: Int
    override fun getBindingGenerator(): AdapterItem.BindingGenerator
    fun onItemClicked()
}
