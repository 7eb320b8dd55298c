/*
 * Ties a baggage header kind to its dimensions text.
 */
package com.pelratra.android.streamingsearch.results.details.flight

data class BaggagePolicyFeature(val headerType: BaggageHeaderType, val dimensions: String)
