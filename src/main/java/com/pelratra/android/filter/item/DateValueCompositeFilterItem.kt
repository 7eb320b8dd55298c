/*
 * Carries a date alongside the bucket, value, count and price arrays of a range selection, and
 * lets the user's chosen range be set in place. Equality, hashing and the string form are written
 * by hand so that the arrays take part and the user's min and max are left out.
 */
package com.pelratra.android.filter.item

import com.pelratra.android.core.util.EqualityUtils.eq
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.filter.model.RangeSelectable
import java.time.LocalDate

/**
 * Used for date selectable
 */
data class DateValueCompositeFilterItem(
    override val buckets: Array<IntArray>, override val values: IntArray, override val count: IntArray,
    override val prices: IntArray, override val averagePrice: Int, override val maxSelected: Int,
    override val minSelected: Int, val date: LocalDate?, override var userMaxSelected: Int = maxSelected,
    override var userMinSelected: Int = minSelected
) : RangeSelectable {

    /**
     * Copies the base's data but not its user selection, so userMinSelected and userMaxSelected
     * start from the base's minSelected and maxSelected.
     */
    constructor(base: RangeSelectable, date: LocalDate?) : this(
        base.buckets, base.values, base.count, base.prices, base.averagePrice, base.maxSelected,
        base.minSelected, date
    )

    /**
     * Two items that differ only in userMinSelected or userMaxSelected compare equal, because
     * neither field is checked here.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is DateValueCompositeFilterItem ->
            averagePrice == other.averagePrice
                && date == other.date
                && maxSelected == other.maxSelected
                && minSelected == other.minSelected
                && eq(buckets, other.buckets)
                && eq(values, other.values)
                && eq(count, other.count)
                && eq(prices, other.prices)
        else -> false
    }

    /**
     * Hashes exactly the fields that equals compares, so equal items get the same hash.
     */
    override fun hashCode() = HashCodeUtils.combinedHashCode(buckets, values, count, prices, averagePrice, maxSelected, minSelected, date)

    override fun toString(): String {
        return "DateValueCompositeFilterItem(date=${date}, buckets=${buckets.contentToString()}, " +
            "values=${values.contentToString()}, count=${count.contentToString()}, " +
            "prices=${prices.contentToString()}, averagePrice=${averagePrice}, maxSelected=${maxSelected}, " +
            "minSelected=${minSelected})"
    }

    /**
     * Changes this same item instead of copying it, and returns it so calls can be chained.
     */
    override fun setUserSelection(minSelected: Int, maxSelected: Int) = apply {
        userMinSelected = minSelected
        userMaxSelected = maxSelected
    }

}
