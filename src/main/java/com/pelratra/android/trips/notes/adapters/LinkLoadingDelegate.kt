package com.pelratra.android.trips.notes.adapters

import com.pelratra.android.adapter.ViewOnlyDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.notes.model.TripNoteListItem

/**
 * Maps LoadingLinkItem rows to the link-loading layout through ViewOnlyDelegate, without a view
 * holder of its own.
 */
internal class LinkLoadingDelegate : ViewOnlyDelegate<TripNoteListItem.LoadingLinkItem>(
    R.layout.trip_details_note_link_loading,
    TripNoteListItem.LoadingLinkItem::class.java
)
