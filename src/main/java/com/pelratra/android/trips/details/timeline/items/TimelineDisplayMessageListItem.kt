/*
 * Timeline row wrapping a list of trip display messages.
 */
package com.pelratra.android.trips.details.timeline.items

import com.pelratra.android.trips.models.summaries.TripDisplayMessage

data class TimelineDisplayMessageListItem(val messages: List<TripDisplayMessage>) : ListItem()
