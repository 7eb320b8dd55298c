/*
 * Contract for explore data: fetch the results for a query as a Single of UI state, and read or
 * store a home airport code.
 */
package com.pelratra.android.explore.repository

import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.explore.net.ExploreUIState
import io.reactivex.rxjava3.core.Single

interface ExploreRepository {

    fun getExploreResults(query: ExploreQuery): Single<ExploreUIState>

    fun getHomeAirportCode(): String?

    fun saveHomeAirportCode(airportCode: String)
}
