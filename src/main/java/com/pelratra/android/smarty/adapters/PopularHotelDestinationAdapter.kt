/*
 * Ties PopularDestinationResult items to the hotel-destination row layout. Each row gets a
 * PopularHotelDestinationViewHolder, which shows the name and passes clicks to the host.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.net.po.PopularDestinationResult

class PopularHotelDestinationAdapter : BindableViewDelegate<PopularDestinationResult, PopularHotelDestinationViewHolder>(
    R.layout.smarty_popular_hotel_destination_adapter_item,
    PopularDestinationResult::class.java,
    { PopularHotelDestinationViewHolder(it) }
)
