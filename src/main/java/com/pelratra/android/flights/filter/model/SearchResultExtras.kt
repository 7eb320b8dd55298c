/*
 * Bundles one flight search's query, lookup lists and fee flags, and derives two completion flags
 * from the search status when it is constructed.
 */
package com.pelratra.android.flights.filter.model

import com.pelratra.android.iris.flightpoll.response.IrisFlightPollResponse.PaymentMethod

data class SearchResultExtras(
    val search: SearchQuery,
    val searchUrl: String,
    val currencyCode: String,
    val airports: List<Airport>,
    val airlines: List<Airline>,
    val alliances: List<Alliance>,
    val searchStatus: SearchStatus,
    val areBaggageFeesEnabled: Boolean,
    val areCarryOnFeesEnabled: Boolean,
    val arePaymentFeesEnabled: Boolean,
    val paymentMethods: List<PaymentMethod>,
) {
    /**
     * Computed once at construction; the class has no setters, so this stays consistent with
     * searchStatus.
     */
    val isComplete: Boolean = searchStatus == SearchStatus.COMPLETE

    // True once the search has moved past its first phase
    val isFirstPhaseComplete: Boolean = searchStatus != SearchStatus.FIRST_PHASE

    /**
     * Scans airlines in order and uses the first exact code match; returns null when no airline
     * has that code.
     */
    fun getAirlineLogoUrl(code: String): String? {
        return airlines.find { it.code == code }?.logoUrl
    }
}
