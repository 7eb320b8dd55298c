/*
 * Message row whose four fields all default to null.
 */
package com.pelratra.android.trips.details.timeline.items

data class TimelineDisplayMessageItem(
    val header: String? = null,
    val text: String? = null,
    val buttonText: String? = null,
    val link: String? = null
) : ListItem()
