/*
 * Ties PopularFlightDestination items to their row layout. Each row gets a
 * PopularFlightDestinationViewHolder, which shows the destination and passes clicks to the host.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.net.po.PopularFlightDestination

class PopularFlightDestinationAdapter : BindableViewDelegate<PopularFlightDestination, PopularFlightDestinationViewHolder>(
    R.layout.smarty_popular_flight_destination_adapter_item,
    PopularFlightDestination::class.java,
    { PopularFlightDestinationViewHolder(it) }
)
