/*
 * Names the fee assistant element an event concerns; one baggage key covers both directions, so
 * direction travels in the event action.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoFeeAssistantPayloadEventObject(val json: String) {
    EXPAND_BOTTOM_SHEET("expand"),
    COLLAPSE_BOTTOM_SHEET("collapse"),
    CABIN_BAGGAGE_INCREMENT_DECREMENT("cabinbag"),
    CHECKED_BAGGAGE_INCREMENT_DECREMENT("checkedbag"),
    PAYMENT_METHOD_SELECT_DESELECT("paymentmethod")
}
