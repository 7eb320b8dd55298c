/*
 * Maps TimelineNoteAddItem rows to the create-note layout, bound through
 * TripNoteActionsViewHolder, by handing layout, item class and holder constructor to
 * BindableViewDelegate.
 */
package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.timeline.items.TimelineNoteAddItem
import com.pelratra.android.trips.details.viewholders.TripNoteActionsViewHolder

class CreateNoteAdapterDelegate : BindableViewDelegate<TimelineNoteAddItem, TripNoteActionsViewHolder>(
    R.layout.trip_details_create_note_layout,
    TimelineNoteAddItem::class.java,
    ::TripNoteActionsViewHolder
)
