/*
 * Serializes passenger counts by traveller type into a JSON object, with one key per type.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoSearchFormPayloadFormDataPTCCounts(
        val adultCount: Int? = null,
        val studentCount: Int? = null,
        val seniorCount: Int? = null,
        val youthCount: Int? = null,
        val childCount: Int? = null,
        val seatInfantCount: Int? = null,
        val lapInfantCount: Int? = null
) {

    /**
     * Each count defaults to null and putOpt skips null values, so a default-constructed instance
     * yields an empty object; a count of zero is still written.
     */
    fun toJson() = JSONObject().apply {
        putOpt(PROP_ADULTS, adultCount)
        putOpt(PROP_STUDENTS, studentCount)
        putOpt(PROP_SENIORS, seniorCount)
        putOpt(PROP_YOUTHS, youthCount)
        putOpt(PROP_CHILDREN, childCount)
        putOpt(PROP_SEAT_INFANTS, seatInfantCount)
        putOpt(PROP_LAP_INFANTS, lapInfantCount)
    }

    /**
     * These are the JSON field names, and the two infant keys are hyphenated.
     */
    companion object {
        private const val PROP_ADULTS = "adults"
        private const val PROP_STUDENTS = "students"
        private const val PROP_SENIORS = "seniors"
        private const val PROP_YOUTHS = "youths"
        private const val PROP_CHILDREN = "children"
        private const val PROP_SEAT_INFANTS = "seat-infants"
        private const val PROP_LAP_INFANTS = "lap-infants"
    }

}
