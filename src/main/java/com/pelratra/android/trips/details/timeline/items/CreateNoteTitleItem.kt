/*
 * Timeline row with no data, shown as the create-note title.
 */
package com.pelratra.android.trips.details.timeline.items

class CreateNoteTitleItem : ListItem()
