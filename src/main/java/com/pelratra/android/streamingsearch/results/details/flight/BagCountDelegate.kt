/*
 * Adds the bag-count row to the provider details list, and binds that row through
 * BagCountViewHolder. The companion's addBagsCount appends a BagCountItem only when bags are
 * included, there are no branded fares, and a non-split primary provider exists.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.model.flight.FlightProvider

class BagCountDelegate : AbstractItemDelegate<BagCountItem, BagCountViewHolder>(R.layout.streamingsearch_details_providers_v2_baggage_fee_assistant_bag_count, BagCountItem::class.java) {

    override fun createViewHolder(itemView: View): BagCountViewHolder {
        return BagCountViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BagCountViewHolder, data: BagCountItem) {
        holder.bindTo(data)
    }

    companion object {

        @JvmStatic
        fun addBagsCount(adapterObjects: MutableList<Any>, primaryProvider: FlightProvider?, hasBagsIncluded: Boolean, hasBrandedFares: Boolean) {
            if (hasBagsIncluded && !hasBrandedFares && primaryProvider?.isSplit != true && primaryProvider != null) {
                adapterObjects.add(BagCountItem(primaryProvider))
            }
        }
    }
}
