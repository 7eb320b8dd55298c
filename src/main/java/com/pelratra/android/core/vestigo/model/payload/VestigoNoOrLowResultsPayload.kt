/*
 * Serialises a filter interaction on no-or-low search results. The eventObject defaults to inline
 * filters, the only constant its enum has.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoNoOrLowResultsPayload(
        val eventObject: VestigoNoOrLowResultsPayloadEventObject = VestigoNoOrLowResultsPayloadEventObject.INLINE_FILTERS,
        val eventValue: VestigoNoOrLowResultsPayloadEventValue,
        val filterName: String? = null
) : VestigoPayload {

    companion object {
        private const val PROP_FILTER_NAME = "filter"
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("eventObject", eventObject.json)
            put("eventValue", eventValue.json)
            // putOpt leaves out the filter key when filterName is null, as it is by default.
            putOpt(PROP_FILTER_NAME, filterName)
        }
    }
}
