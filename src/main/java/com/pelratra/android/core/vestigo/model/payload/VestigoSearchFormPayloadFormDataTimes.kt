/*
 * Serializes a time-of-day range for the search form, formatting each bound through
 * DateStrings.toTimeString.
 */
package com.pelratra.android.core.vestigo.model.payload

import com.pelratra.android.core.util.DateStrings
import java.time.LocalTime
import org.json.JSONObject

data class VestigoSearchFormPayloadFormDataTimes(
        val from: LocalTime,
        val to: LocalTime?
) {

    fun toJson() = JSONObject().apply {
        put("from", DateStrings.toTimeString(from))
        // When to is null, the key is left out.
        putOpt("to", to?.let { DateStrings.toTimeString(it) })
    }

}
