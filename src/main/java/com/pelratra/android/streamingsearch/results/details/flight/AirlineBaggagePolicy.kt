package com.pelratra.android.streamingsearch.results.details.flight

/**
 * Data class to hold all relevant baggage policy information for a particular airline.
 */
data class AirlineBaggagePolicy(
    val airlineName: String,
    val carryOn: BaggagePolicyFeature?,
    val checkedBag: BaggagePolicyFeature?,
    val allowanceLinkText: String?,
    val allowanceLink: String?)
