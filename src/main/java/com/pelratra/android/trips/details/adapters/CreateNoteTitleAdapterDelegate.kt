/*
 * Shows the create-note title row for CreateNoteTitleItem through ViewOnlyDelegate, which gets
 * just a layout and an item class, with no view holder.
 */
package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.ViewOnlyDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.timeline.items.CreateNoteTitleItem

class CreateNoteTitleAdapterDelegate : ViewOnlyDelegate<CreateNoteTitleItem>(
    R.layout.trip_details_create_note_title_layout,
    CreateNoteTitleItem::class.java
)
