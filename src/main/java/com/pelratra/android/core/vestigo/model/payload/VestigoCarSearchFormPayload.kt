package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * eventValue defaults to "submit" and searchType to CARS, so callers only supply the form state.
 */
data class VestigoCarSearchFormPayload(
        val eventObject: VestigoCarSearchFormPayloadEventObject,
        val eventValue: String = "submit",
        val isChanged: Boolean,
        val componentId: String,
        val preFilled: VestigoCarSearchFormPayloadFormData,
        val selected: VestigoCarSearchFormPayloadFormData,
        val searchType: VestigoSearchFormPayloadSearchType = VestigoSearchFormPayloadSearchType.CARS
) : BaseVestigoPayload(), VestigoPayload {

    /**
     * @return Object with the format as such:
     *
     * <pre>
     * {
     *   "eventObject":  <String>
     *   "eventValue": <String>
     *   "changed": <Boolean as int>
     *   "componentId": <String>
     *   "prefilled": <Object>
     *   "selected": <Object>
     *   "searchType": <String>
     * }
     * </pre>
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        put("eventObject", eventObject.json)
        put("eventValue", eventValue)
        // Sent as 1 when changed and 0 otherwise, following BaseVestigoPayload's int convention.
        put("changed", if (isChanged) BOOL_AS_INT_TRUE else BOOL_AS_INT_FALSE)
        put("componentId", componentId)
        // The key is lowercase "prefilled" although the property is preFilled; both form snapshots
        // nest as JSON objects.
        put("prefilled", preFilled.toJson())
        put("selected", selected.toJson())
        put("searchType", searchType.json)
    }
}
