/*
 * Trip kind of a flight search event, with its serialized string.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoFlightSearchFormPayloadEventObject(val json: String) {
    ROUND_TRIP("round-trip"),
    ONE_WAY("one-way")
}
