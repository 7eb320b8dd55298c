/*
 * Holds a leg number and a segment number together as one value.
 */
package com.pelratra.android.trips.models.details.events

data class LegSegNumbersWrapper(val legNum: Int, val segNum: Int)
