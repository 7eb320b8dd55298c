package com.pelratra.android.trips.summaries.delegates

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.summaries.adapters.items.TripsRefreshEmailConnectionItem
import com.pelratra.android.trips.summaries.viewholders.RefreshConnectionViewHolder

/**
 * Pairs TripsRefreshEmailConnectionItem with the refresh connection layout and builds a
 * RefreshConnectionViewHolder for each item view.
 */
class RefreshConnectionDelegate :
    BindableViewDelegate<TripsRefreshEmailConnectionItem, RefreshConnectionViewHolder>(
        R.layout.trips_adapter_refresh_connection_item,
        TripsRefreshEmailConnectionItem::class.java,
        { RefreshConnectionViewHolder(it) }
    )
