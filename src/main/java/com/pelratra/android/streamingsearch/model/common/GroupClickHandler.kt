/*
 * Group click callback: logs the group size, records the group's id as expanded so later grouping
 * leaves it unfolded, then notifies the grouper.
 */
package com.pelratra.android.streamingsearch.model.common

import com.pelratra.android.tracking.analytics2.FlightSearchResultsTracker

internal class GroupClickHandler(private val groupSize: Int, private val grouper: ResultGrouper<*, *>, private val groupId: Int) : () -> Unit {

    override fun invoke() {
        FlightSearchResultsTracker.onGroupClicked(groupSize)
        grouper.expandedGroups.add(groupId)
        grouper.onGroupClicked()
    }
}
