/*
 * Orders BarValueParams by value from largest to smallest by reversing the arguments.
 */
package com.pelratra.android.explore.details

class ValueComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as BarValueParams).value, (a as BarValueParams).value)
}
