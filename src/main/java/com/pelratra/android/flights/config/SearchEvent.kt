/*
 * Closed set of events that drive a search stream. Stop and poll carry no data, while both
 * selection events carry a sort order and filters by category, and leg selection adds a leg index
 * and selected legs by number.
 */
package com.pelratra.android.flights.config

import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.flights.filter.model.SortOrder
import com.pelratra.android.filter.model.Filter

sealed class SearchEvent {
    object StopEvent : SearchEvent()
    object PollEvent : SearchEvent()
    class SelectByLegEvent(val legsIndex: Int,
                           val selectedLegs: Map<Int, String>,
                           val sortType: SortOrder,
                           val filters: Map<FilterCategory, Filter>)
        : SearchEvent()
    class SelectByFlightEvent(val sortType: SortOrder,
                              val filters: Map<FilterCategory, Filter>)
        : SearchEvent()
}
