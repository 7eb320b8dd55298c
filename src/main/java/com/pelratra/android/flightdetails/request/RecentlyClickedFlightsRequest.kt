/*
 * Builds the query map for the recently clicked trip call from three optional ids.
 */
package com.pelratra.android.flightdetails.request

/**
 * The request object for the recently clicked trip endpoint
 */
data class RecentlyClickedFlightsRequest(
    val searchId: String? = null,
    val resultId: String? = null,
    val currency: String? = null,
) {
    fun toRequestMap(): Map<String, String> {
        return hashMapOf<String, String>().apply {
            searchId?.let { put("searchid", it) }
            resultId?.let { put("resultid", it) }
            currency?.let { put("currency", it) }
            // These three values are always sent fixed, whatever the caller sets, so fees, bags
            // and carry-on never vary.
            put("payment_fees_enabled", "false")
            put("bags", "0")
            put("includeCarryOnFee", "false")
        }
    }
}
