/*
 * Serializes a multi-city flight search-form submission and nests the prefilled and selected form
 * data as JSON objects. By default it marks the event as a multi-city flights submit.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoFlightMultiCitySearchFormPayload(
    val eventObject: VestigoFlightMultiCitySearchFormPayloadEventObject = VestigoFlightMultiCitySearchFormPayloadEventObject.MULTI_CITY,
    val eventValue: String = "submit",
    val isChanged: Boolean,
    val componentId: String,
    val preFilled: VestigoFlightMultiCitySearchFormPayloadFormData,
    val selected: VestigoFlightMultiCitySearchFormPayloadFormData,
    val searchType: VestigoSearchFormPayloadSearchType = VestigoSearchFormPayloadSearchType.FLIGHTS
) : BaseVestigoPayload(), VestigoPayload {

    override fun toJson(): JSONObject {
        return JSONObject().apply {

            put("eventObject", eventObject.json)
            put("eventValue", eventValue)
            // The Boolean is sent as an integer, so true becomes 1 and false becomes 0.
            put("changed", if (isChanged) 1 else 0)
            put("componentId", componentId)

            // Each form-data object serializes itself through its own toJson, so these values are
            // nested objects.
            put("prefilled", preFilled.toJson())
            put("selected", selected.toJson())

            put("searchType", searchType.json)
        }
    }
}
