package com.pelratra.android.trips.summaries.delegates

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem
import com.pelratra.android.trips.summaries.viewholders.TravelStatsViewHolder

/**
 * Pairs TripsStatsAdapterItem with the travel stats summary layout, backed by TravelStatsViewHolder.
 */
class TravelStatsDelegate :
    BindableViewDelegate<TripsStatsAdapterItem, TravelStatsViewHolder>(
        R.layout.travel_stats_summary_view,
        TripsStatsAdapterItem::class.java,
        { TravelStatsViewHolder(it) }
    )
