/*
 * Holds a start position and a count of flight views.
 */
package com.pelratra.android.frontdoor.base

data class RemoveFlightViewsCommand(val startPosition: Int, val count: Int)
