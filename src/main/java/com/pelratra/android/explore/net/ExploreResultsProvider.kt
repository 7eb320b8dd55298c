package com.pelratra.android.explore.net

import io.reactivex.rxjava3.core.Observable

/**
 * Callers get a stream of UI states per query, not one result.
 */
interface ExploreResultsProvider {

    /**
     * Returns the UI state of the current explore search.
     * @param query the query to be used in the search
     * @return Observable of explore uistate
     */
    fun getResultsFromQuery(query: ExploreQuery): Observable<ExploreUIState>
}
