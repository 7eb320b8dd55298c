/*
 * Supplies the flight-specific rules to ResultGrouper: which merged results may be grouped, the
 * key data built for each result from its cheapest unfiltered price and its stops and airlines per
 * leg, and how a group result is made from its first item and group size.
 */
package com.pelratra.android.streamingsearch.model.flight

import com.pelratra.android.streamingsearch.model.common.ResultGrouper

class MergedFlightGrouper(
    onGroupClicked: (() -> Unit)
) : ResultGrouper<MergedFlightSearchResult, Any>(onGroupClicked) {

    override fun createGroupKeyData(item: MergedFlightSearchResult, mainResponse: Any): GroupKeyData =
        GroupKeyData(
            price = item.cheapestUnfilteredPrice,
            stopsPerLeg = getStopsPerLeg(item),
            sortedAirlinesPerLeg = createBundledAirlineCodesPerLeg(item).toList()
        )

    /**
     * Sponsored results are never grouped.
     */
    override fun shouldBeGrouped(item: MergedFlightSearchResult): Boolean = !item.isSponsored

    override fun createGroup(
        firstItem: MergedFlightSearchResult,
        groupSize: Int,
        onClick: (() -> Unit)
    ): MergedFlightSearchResult {
        return MergedFlightGroupedSearchResult(firstItem, groupSize, onClick)
    }

    private fun getStopsPerLeg(item: MergedFlightSearchResult) = item.legs.map { it.layoverCount }

    /**
     * Each leg becomes one string of its airline names joined with ", ", so two airlines A and B
     * give "A, B".
     */
    private fun createBundledAirlineCodesPerLeg(item: MergedFlightSearchResult) =
        item.legs.map { leg -> leg.airlineNames.joinToString() }
}
