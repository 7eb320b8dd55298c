/*
 * Serialises a package search-form submission, nesting the prefilled and selected form data as
 * their own JSON objects beside flat fields. eventValue and searchType default to "submit" and
 * PACKAGES.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoPackageSearchFormPayload(
    val eventValue: String = "submit",
    val isChanged: Boolean,
    val componentId: String,
    val preFilled: VestigoPackageSearchFormPayloadFormData,
    val selected: VestigoPackageSearchFormPayloadFormData,
    val searchType: VestigoSearchFormPayloadSearchType = VestigoSearchFormPayloadSearchType.PACKAGES,
) : BaseVestigoPayload(), VestigoPayload {

    override fun toJson(): JSONObject =
        JSONObject().apply {
            put("eventValue", eventValue)
            // The flag is sent as the integer 1 or 0, not as a JSON boolean.
            put("changed", if (isChanged) 1 else 0)
            put("componentId", componentId)
            put("prefilled", preFilled.toJson())
            put("selected", selected.toJson())
            put("searchType", searchType.json)
        }
}
