/*
 * Badge marking the best result. It is visible only when this result id equals the search state's
 * filtered best id, and it uses fixed alt-action colours and the best-badge text.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.service.flight.SortableResults

class BestResultBadge(searchState: SortableResults?, val resultId: String) : BadgeInfo {
    /**
     * Evaluated once at construction; a null state compares null with the non-null id, giving
     * false.
     */
    private val isBestResult = searchState?.filteredBestResultId == resultId

    override val isVisible: Boolean
        get() = isBestResult

    override val badgeBackgroundColor: Int
        get() = R.color.background_alt_action

    override val badgeTextColor: Int
        get() = R.color.background_alt_action_content

    override val badgeText: Int
        get() = R.string.FLIGHT_RESULTS_BEST_BADGE
}
