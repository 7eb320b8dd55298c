/*
 * Pairs filter data with a search id; it is worth reporting only against a non-null previous state
 * with the same id that the predicate accepts.
 */
package com.pelratra.android.cart.filter

open class FilterState<FILTER_DATA>(val searchId: String, val filterData: FILTER_DATA) {

    open fun isWorthAgainst(previous: FilterState<FILTER_DATA>?, isStateChangedFrom: (previous: FILTER_DATA, current: FILTER_DATA) -> Boolean) =
            previous?.run {
                this.searchId == this@FilterState.searchId && isStateChangedFrom(this.filterData, this@FilterState.filterData)
            } ?: false
}
