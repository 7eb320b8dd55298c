/*
 * Registers the add-to-trips timeline row by passing its layout, the AddToTripsItem class and the
 * AddToTripsViewHolder constructor to BindableViewDelegate.
 */
package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.timeline.items.AddToTripsItem
import com.pelratra.android.trips.details.viewholders.AddToTripsViewHolder

class AddToTripsAdapterDelegate: BindableViewDelegate<AddToTripsItem, AddToTripsViewHolder>(
    R.layout.trip_details_add_to_trips_layout,
    AddToTripsItem::class.java,
    ::AddToTripsViewHolder
)
