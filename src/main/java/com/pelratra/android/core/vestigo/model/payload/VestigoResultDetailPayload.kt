/*
 * Serializes a result-detail event: the enums supply their json strings, while the id, position
 * and tap source are optional.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoResultDetailPayload(
    val eventObject: VestigoResultDetailEventObject,
    val eventValue: VestigoResultDetailEventValue,
    val resultId: String?,
    val resultPosition: Int?,
    val tapSource: VestigoStayResultDetailsTapSource? = null
) : VestigoPayload {

    companion object {
        private const val PROP_TAP_SOURCE = "source"
        const val EVENT_VALUE_SHOW = "show"
    }

    override fun toJson(): JSONObject = JSONObject().apply {
        put("eventObject", eventObject.json)
        put("eventValue", eventValue.json)
        // putOpt leaves out componentId, respos and source when their values are null, so absent
        // fields never appear as JSON null.
        putOpt("componentId", resultId)
        putOpt("respos", resultPosition)
        putOpt(PROP_TAP_SOURCE, tapSource?.json)
    }
}
