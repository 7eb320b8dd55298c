/*
 * Pairs the from and to precisions. Both are non-null, so toJson always writes both keys with each
 * value's json string.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoPackageSearchFormPayloadFormDataDatePrecisions(
    val from: VestigoPackageSearchFormPayloadFormDataDatePrecision,
    val to: VestigoPackageSearchFormPayloadFormDataDatePrecision
) {

    fun toJson() = JSONObject().apply {
        put("from", from.json)
        put("to", to.json)
    }
}
