/*
 * Pairs TripNoteItem rows with the note card layout and TripNoteCardViewHolder, handing layout,
 * item class and holder constructor to BindableViewDelegate.
 */
package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.timeline.items.TripNoteItem
import com.pelratra.android.trips.details.viewholders.TripNoteCardViewHolder

class NoteAdapterDelegate : BindableViewDelegate<TripNoteItem, TripNoteCardViewHolder>(
    R.layout.trip_details_note_layout,
    TripNoteItem::class.java,
    ::TripNoteCardViewHolder
)
