package com.pelratra.android.explore.net

import com.pelratra.android.explore.repository.ExploreRepository
import io.reactivex.rxjava3.core.Observable

internal class ExploreResultsProviderImpl(private val exploreRepository: ExploreRepository) : ExploreResultsProvider {

    override fun getResultsFromQuery(query: ExploreQuery): Observable<ExploreUIState> {
        // startWith emits Empty (shown as loading) before subscribing to the repository. Subscribers see Empty,
        // then one result or an error.
        return exploreRepository
                .getExploreResults(query)
                .toObservable()
                .startWith(Observable.just(ExploreUIState.Empty))
    }
}
