/*
 * Holds one filter change for a search: previous filter data, possibly null, the current data,
 * login state and an optional request.
 */
package com.pelratra.android.cart.filter

internal data class FilterUpdate<FilterData, Request>(val searchId:String, val previous: FilterData?, val current:FilterData, val isLoggedIn: Boolean, val request: Request?) {

    /**
     * Unpacks searchId and filterData from the FilterState.
     */
    constructor(previous: FilterData?, current: FilterState<FilterData>, isLoggedIn: Boolean, request: Request?) : this(current.searchId, previous, current.filterData, isLoggedIn, request)

    override fun toString(): String =
        "Update(searchId=$searchId, previous=$previous, current=$current, isLoggedIn=$isLoggedIn, request=$request)"
}
