/*
 * Flex-date call-to-action event that uses the interface's default toJson, which writes only
 * eventValue, taken from eventValue.json.
 */
package com.pelratra.android.core.vestigo.model.payload

data class VestigoFlexDateCTAPayload(
    val eventValue: FlexDateCTAEventValue
) : VestigoFlexDatePayload {

    override val eventName: String = EVENT_NAME

    override val eventValueJson: String
        get() = eventValue.json

    companion object {
        const val EVENT_NAME = "flexdatecta"
    }
}
