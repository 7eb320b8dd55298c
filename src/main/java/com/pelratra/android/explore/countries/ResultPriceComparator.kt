/*
 * Orders explore results by flight price, cheapest first, for sorting each country's results.
 */
package com.pelratra.android.explore.countries

import com.pelratra.android.explore.model.ExploreResult

class ResultPriceComparator : Comparator<ExploreResult> {
    override fun compare(p0: ExploreResult, p1: ExploreResult): Int {
        return p0.flightInfo.price.compareTo(p1.flightInfo.price)
    }
}
