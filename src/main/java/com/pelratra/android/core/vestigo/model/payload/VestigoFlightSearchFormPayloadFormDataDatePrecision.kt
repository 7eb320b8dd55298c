/*
 * Lists the date precision choices, each with the exact string written into the JSON.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoFlightSearchFormPayloadFormDataDatePrecision(val json: String) {
    EXACT("exact"),
    PLUS_ONE("+1"),
    MINUS_ONE("-1"),
    PLUS_MINUS_ONE("+-1"),
    PLUS_MINUS_TWO("+-2"),
    PLUS_MINUS_THREE("+-3"),
    ;
}
