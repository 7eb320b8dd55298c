/*
 * Timeline row item that carries only the trip name to show.
 */
package com.pelratra.android.trips.details.timeline.items

class AddToTripsItem(val tripName: String): ListItem()
