package com.pelratra.android.trips.notes.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.notes.model.TripNoteListItem
import com.pelratra.android.trips.notes.viewholders.PlaceViewHolder

/**
 * Matches PlaceItem rows by class and inflates the place preview layout for them. Each holder is
 * built as a PlaceViewHolder from the lambda's argument.
 */
internal class PlacePreviewDelegate :
    BindableViewDelegate<TripNoteListItem.PlaceItem, PlaceViewHolder>(
        R.layout.trip_details_note_place_preview,
        TripNoteListItem.PlaceItem::class.java,
        { PlaceViewHolder(it) }
    )
