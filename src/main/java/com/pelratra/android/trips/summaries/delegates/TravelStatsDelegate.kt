package com.pelratra.android.trips.summaries.delegates

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsItem
import com.pelratra.android.trips.summaries.viewholders.TravelStatsViewHolder

/**
 * Pairs TripsStatsItem with the travel stats summary layout, backed by TravelStatsViewHolder.
 */
class TravelStatsDelegate :
    BindableViewDelegate<TripsStatsItem, TravelStatsViewHolder>(
        R.layout.travel_stats_summary_view,
        TripsStatsItem::class.java,
        { TravelStatsViewHolder(it) }
    )
