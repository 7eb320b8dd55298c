/*
 * Serializes a hotel search form submission: the prefilled and selected form data each serialize
 * themselves through their own toJson and are nested under separate keys.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoHotelSearchFormPayload(
    val eventValue: String = "submit",
    val isChanged: Boolean,
    val componentId: String,
    val preFilled: VestigoHotelSearchFormPayloadFormData,
    val selected: VestigoHotelSearchFormPayloadFormData,
    val searchType: VestigoSearchFormPayloadSearchType = VestigoSearchFormPayloadSearchType.HOTELS
) : BaseVestigoPayload(), VestigoPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put("eventValue", eventValue)
        // The flag is written as the number 1 or 0, not as a JSON boolean.
        put("changed", if (isChanged) 1 else 0)
        put("componentId", componentId)
        put("prefilled", preFilled.toJson())
        put("selected", selected.toJson())
        put("searchType", searchType.json)
    }

}
