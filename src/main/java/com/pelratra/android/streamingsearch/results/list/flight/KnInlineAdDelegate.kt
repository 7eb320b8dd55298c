/*
 * List delegate that renders FlightAdTracking items with the inline ad layout. It reuses
 * FlightSmartPriceViewHolder and binds each item together with the poll results given at
 * construction.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.streamingsearch.service.flight.FlightAdTracking

internal class KnInlineAdDelegate(private val pollResponse: PollResults) :
        AbstractItemDelegate<FlightAdTracking, FlightSmartPriceViewHolder>(R.layout.streamingsearch_flights_results_listitem_kninlinead,
                FlightAdTracking::class.java) {

    override fun createViewHolder(view: View): FlightSmartPriceViewHolder {
        return FlightSmartPriceViewHolder(view)
    }

    override fun onBindViewHolder(holder: FlightSmartPriceViewHolder, data: FlightAdTracking) {
        // Every bound item shares the same poll results, captured when the delegate was made.
        holder.bindTo(data, pollResponse)
    }
}
