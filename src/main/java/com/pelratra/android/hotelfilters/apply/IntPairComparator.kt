package com.pelratra.android.hotelfilters.apply

internal class IntPairComparator<T> : Comparator<T> {

    /**
     * Both inputs must be Triple or the cast throws; a null second value orders before any Int.
     */
    override fun compare(o1: T, o2: T) = compareValues((o1 as Triple<*, *, *>).second as Int?, (o2 as Triple<*, *, *>).second as Int?)
}
