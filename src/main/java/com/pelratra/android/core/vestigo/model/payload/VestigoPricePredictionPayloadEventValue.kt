/*
 * Buy-or-wait price advice; json is the eventValue string written.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoPricePredictionPayloadEventValue(val json: String) {
    BUY("buy"),
    WAIT("wait")
}
