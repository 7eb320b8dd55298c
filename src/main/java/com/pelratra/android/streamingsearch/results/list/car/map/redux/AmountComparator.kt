package com.pelratra.android.streamingsearch.results.list.car.map.redux

import java.math.BigDecimal

/**
 * Orders pairs by their [BigDecimal] second component.
 */
internal class AmountComparator<T> : Comparator<T> {
    /**
     * Both arguments must be Pairs whose second value is a non-null BigDecimal, or the cast
     * throws.
     */
    override fun compare(o1: T, o2: T) =
        compareValues((o1 as Pair<*, *>).second as BigDecimal, (o2 as Pair<*, *>).second as BigDecimal)
}
