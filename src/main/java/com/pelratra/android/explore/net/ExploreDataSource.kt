package com.pelratra.android.explore.net

import io.reactivex.rxjava3.core.Single

/**
 * Interface for the class that receives Responses from Retrofit
 */
interface ExploreDataSource {

    /**
     * Retrieves data for Explore filtered by all dates available.
     * @param query The query that is being searched for
     * @return A Single with the ExploreResponse
     */
    fun getExploreDataAnytime(query: ExploreQuery): Single<ExploreResponse>

    /**
     * Retrieves data for Explore filtered by exactDates.
     * @param query The query that is being searched for
     * @return A Single with the ExploreResponse
     */
    fun getExploreDataExactDates(query: ExploreQuery): Single<ExploreResponse>

    /**
     * Retrieves data for Explore filtered by month ranges.
     * @param query The query that is being searched for
     * @return A Single with the ExploreResponse
     */
    fun getExploreDataMonthRange(query: ExploreQuery): Single<ExploreResponse>
}
