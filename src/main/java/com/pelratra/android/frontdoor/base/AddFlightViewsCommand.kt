/*
 * Holds flight leg view models plus clearParent and scrollToBottom flags.
 */
package com.pelratra.android.frontdoor.base

import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchLegViewModel

data class AddFlightViewsCommand(val flightViewModels: List<FlightSearchLegViewModel>, val clearParent: Boolean, val scrollToBottom: Boolean)
