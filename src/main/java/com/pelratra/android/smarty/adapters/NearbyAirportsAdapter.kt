/*
 * Ties SmartyNearbyAirportsItem entries to the smarty_nearby_airports_row layout and builds a
 * NearbyAirportsViewHolder around each row view.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem

class NearbyAirportsAdapter : BindableViewDelegate<SmartyNearbyAirportsItem, NearbyAirportsViewHolder>(
    R.layout.smarty_nearby_airports_row, SmartyNearbyAirportsItem::class.java, { NearbyAirportsViewHolder(it) }
)
