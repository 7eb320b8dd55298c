/*
 * Note-adding row; tripId is required, while author name and picture may be null.
 */
package com.pelratra.android.trips.details.timeline.items

data class TimelineNoteAddItem(
    val displayName: String?,
    val profilePicture: String?,
    val tripId: String
) : ListItem()
