/*
 * Flex-date modal event that extends the interface's default JSON with optional trip dates.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoFlexDateModalPayload(
    val eventValue: FlexDateModalEventValue,
    val departDate: String? = null,
    val returnDate: String? = null
) : VestigoFlexDatePayload {

    override val eventName: String = EVENT_NAME

    override val eventValueJson: String
        get() = eventValue.json

    override fun toJson(): JSONObject {
        // super.toJson writes eventValue first. The depart and return keys are then added only
        // when their dates are non-null.
        return super.toJson().apply {
            putOpt(PROP_DEPART, departDate)
            putOpt(PROP_RETURN, returnDate)
        }
    }

    companion object {
        const val EVENT_NAME = "flexdatemodal"
        const val PROP_DEPART = "depart"
        const val PROP_RETURN = "return"
    }
}
