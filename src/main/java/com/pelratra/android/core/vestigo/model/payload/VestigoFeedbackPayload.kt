/*
 * Builds a feedback event payload in which the event value and name are always present and an
 * error message, under the key errorMsg, appears only when one is given.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoFeedbackPayload(
    val eventValue: String,
    val name: String,
    val errorMessage: String? = null
) : VestigoPayload {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_EVENT_VALUE, eventValue)
            putOpt(PROP_NAME, name)
            putOpt(PROP_ERROR_MESSAGE, errorMessage)
        }
    }

    companion object {
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_NAME = "name"
        private const val PROP_ERROR_MESSAGE = "errorMsg"
    }
}
