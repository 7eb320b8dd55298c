/*
 * Fills in the primary search's list of similar hotel ids for its no- or low-results state, taken
 * either from top featured unfiltered results or from a given id set. It reads the first element
 * of the searches pair, checks the job still matches that search and its filter, and returns a
 * rebuilt first search with a null second element.
 */
package com.pelratra.android.search.hotels.job

import android.content.Context
import android.util.Pair
import com.pelratra.android.core.jobs.stateful.JobStateUpdate
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.PropertyVisibility

class SimilarHotelsJob(
    private val searchId: String,
    private val similarHotelIds: Set<String> = setOf(),
    private val isUseTopFeaturedResults: Boolean = false,
    private val topFeaturedResultsCount: Int = 0
) : BaseHotelSearchJob() {

    override fun handle(applicationContext: Context, currentSearches: Pair<HotelSearchDataImpl?, HotelSearchDataImpl?>):
            JobStateUpdate<Pair<HotelSearchDataImpl?, HotelSearchDataImpl?>> {

        // The first search must be present; a null here throws.
        val model = currentSearches.first!!
        val filter = model.filter
        val filterUsedToFindNoOrLowSimilarResults = model.filterUsedToFindNoOrLowSimilarResults

        // Returns an empty update when the search id is missing or differs, the section is
        // NOT_VISIBLE, either filter is missing, or the filter has changed since the similar
        // results were requested.
        if (model.searchId == null ||
            searchId != model.searchId ||
            model.noOrLowResultsStatus == PropertyVisibility.NOT_VISIBLE ||
            filter == null ||
            filterUsedToFindNoOrLowSimilarResults == null ||
            filter.isStateChangedFrom(filterUsedToFindNoOrLowSimilarResults)
        ) {
            return JobStateUpdate.builder<Pair<HotelSearchDataImpl?, HotelSearchDataImpl?>>().build()
        }

        val builder = HotelSearchDataImpl.Builder.from(model)

        if (isUseTopFeaturedResults) {
            // Example: with topFeaturedResultsCount 3 it asks for three FEATURED-sorted unfiltered
            // results and keeps their ids; a missing poll response gives an empty list.
            val similarResultIds = model.pollResponse
                ?.getLimitedSortedUnfilteredResults(HotelSortType.FEATURED, topFeaturedResultsCount)
                ?.map { it.hotelId }
                ?: emptyList()
            builder.withNoOrLowSimilarResultIds(similarResultIds)
        } else {
            val allResults = model.allResults
            // Keeps the order of allResults and takes ids only from it, so an id in
            // similarHotelIds with no matching result is ignored.
            val similarResultIds = allResults
                .asSequence()
                .filter { similarHotelIds.contains(it.hotelId) }
                .map { it.hotelId }
                .toList()
            builder.withNoOrLowSimilarResultIds(similarResultIds)
        }

        return JobStateUpdate.builder<Pair<HotelSearchDataImpl?, HotelSearchDataImpl?>>(
            Pair.create(builder.build(), null)
        ).build()
    }
}
