/*
 * Badge marking the cheapest result. It is visible only when this result id equals the search
 * state's filtered cheapest id, so a null state leaves it hidden; colours and text are fixed
 * resources.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.service.flight.SortableResults

class CheapestResultBadge(searchState: SortableResults?, val resultId: String) : BadgeInfo {
    private val isCheapestResult = searchState?.filteredCheapestResultId == resultId

    override val isVisible: Boolean
        get() = isCheapestResult

    override val badgeBackgroundColor: Int
        get() = R.color.positive_100

    override val badgeTextColor: Int
        get() = R.color.positive_600

    override val badgeText: Int
        get() = R.string.FLIGHT_RESULTS_CHEAP_BADGE
}
