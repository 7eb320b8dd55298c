/*
 * Serializes a date range for the search form; the end date is optional.
 */
package com.pelratra.android.core.vestigo.model.payload

import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate
import org.json.JSONObject

data class VestigoSearchFormPayloadFormDataDates(
        val from: LocalDate,
        val to: LocalDate?
) {

    fun toJson() = JSONObject().apply {
        put("from", DateStrings.toString(from))
        // A null end date leaves the to key out entirely.
        putOpt("to", to?.let { DateStrings.toString(it) })
    }

}
