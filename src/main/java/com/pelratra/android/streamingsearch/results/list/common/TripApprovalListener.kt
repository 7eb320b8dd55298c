/*
 * Callback for asking approval of a trip, identified by search, result and booking ids.
 */
package com.pelratra.android.streamingsearch.results.list.common

interface TripApprovalListener {

    fun requestTripApproval(searchId: String, resultId: String, bookingId: String)

}
