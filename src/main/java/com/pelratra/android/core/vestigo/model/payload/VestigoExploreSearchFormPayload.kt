/*
 * Builds the JSON for a search form event, embedding the prefilled and selected form snapshots
 * through their own toJson beside the change flag, component id and search type.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoExploreSearchFormPayload(
    val eventValue: String = "submit",
    val isChanged: Boolean,
    val componentId: String,
    val preFilled: VestigoExploreSearchFormPayloadFormData,
    val selected: VestigoExploreSearchFormPayloadFormData,
    val searchType: VestigoSearchFormPayloadSearchType = VestigoSearchFormPayloadSearchType.FLIGHTS,
) : BaseVestigoPayload(), VestigoPayload {

    override fun toJson(): JSONObject {
        // isChanged is written as the integer 1 or 0, not as a JSON boolean.
        return JSONObject()
            .put("eventValue", eventValue)
            .put("changed", if (isChanged) 1 else 0)
            .put("componentId", componentId)
            .put("prefilled", preFilled.toJson())
            .put("selected", selected.toJson())
            .put("searchType", searchType.json)
    }
}
