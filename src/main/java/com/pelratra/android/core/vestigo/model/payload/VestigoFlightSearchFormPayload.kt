/*
 * Builds the flight search form event payload. toJson writes the event object and search type as
 * their json strings and the changed flag as 1 or 0. It nests the prefilled and selected form data
 * through their own toJson.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONException
import org.json.JSONObject

/**
 * eventValue defaults to submit and searchType to FLIGHTS unless the caller passes other values.
 */
data class VestigoFlightSearchFormPayload(
    val eventObject: VestigoFlightSearchFormPayloadEventObject,
    val eventValue: String = "submit",
    val isChanged: Boolean,
    val componentId: String,
    val preFilled: VestigoFlightSearchFormPayloadFormData,
    val selected: VestigoFlightSearchFormPayloadFormData,
    val searchType: VestigoSearchFormPayloadSearchType = VestigoSearchFormPayloadSearchType.FLIGHTS,
) : BaseVestigoPayload(), VestigoPayload {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject = JSONObject().apply {
        put("eventObject", eventObject.json)
        put("eventValue", eventValue)
        put("changed", if (isChanged) 1 else 0)
        put("componentId", componentId)
        put("prefilled", preFilled.toJson())
        put("selected", selected.toJson())
        put("searchType", searchType.json)
    }
}
