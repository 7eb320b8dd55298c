/*
 * Actions on fee assistant items; DESELECT is sent as "unselect".
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoFeeAssistantPayloadEventAction(val json: String) {
    INCREMENT("increment"),
    DECREMENT("decrement"),
    SELECT("select"),
    DESELECT("unselect")
}
