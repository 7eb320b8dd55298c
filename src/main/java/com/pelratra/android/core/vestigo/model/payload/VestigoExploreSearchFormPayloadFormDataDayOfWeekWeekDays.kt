/*
 * Serializes a weekday range as a JSON object whose from and to fields hold each endpoint's json
 * value.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDays(
    val from: VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay,
    val to: VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDay,
) {

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("from", from.json)
            put("to", to.json)
        }
    }

}
