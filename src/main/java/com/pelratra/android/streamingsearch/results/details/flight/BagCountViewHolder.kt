/*
 * Binds a bag-count row by passing the item's three values to the bagsCount view.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.flight.FlightBagsIncludedView

class BagCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindTo(data: BagCountItem) {
        // The view is looked up again on every bind, and the first argument is always fixed to
        // true.
        itemView.findViewById<FlightBagsIncludedView>(R.id.bagsCount)
            .setBags(true, data.carryOnProhibited, data.numCarryOnBags, data.numCheckedBags)
    }
}
