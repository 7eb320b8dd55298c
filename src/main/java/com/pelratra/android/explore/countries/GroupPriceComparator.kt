/*
 * Orders country groups by the price of each group's first result, which must already be its
 * cheapest; an empty list throws.
 */
package com.pelratra.android.explore.countries

import com.pelratra.android.explore.model.ExploreResult

class GroupPriceComparator : Comparator<Pair<String, List<ExploreResult>>> {
    override fun compare(p0: Pair<String, List<ExploreResult>>, p1: Pair<String, List<ExploreResult>>): Int {
        return p0.second[0].flightInfo.price.compareTo(p1.second[0].flightInfo.price)
    }
}
