package com.pelratra.android.trips.notes.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.notes.model.TripNoteListItem
import com.pelratra.android.trips.notes.viewholders.LinkViewHolder

/**
 * Matches LinkItem rows by class and inflates the link preview layout for them. Each holder is
 * built as a LinkViewHolder from the lambda's argument.
 */
internal class LinkPreviewDelegate :
    BindableViewDelegate<TripNoteListItem.LinkItem, LinkViewHolder>(
        R.layout.trip_details_note_link_preview,
        TripNoteListItem.LinkItem::class.java,
        { LinkViewHolder(it) }
    )
