package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * model for staysSmartTagsImpression events
 */
data class VestigoStaysSmartTagsImpressionPayload(
        /**
         * comma separated list of smart tags shown for the stay
         */
        private val smartTags: String,

        /**
         * id of the stay
         */
        private val stayId: String,

        /**
         * position of the stay in the list
         */
        private val resultPosition: Int?
) : VestigoPayload {

    /**
     * A null resultPosition leaves "respos" out, while a position of 0 is still written.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(PROP_SMART_TAGS, smartTags)
        json.put(PROP_STAY_ID, stayId)
        json.putOpt(PROP_RESULT_POSITION, resultPosition)
        return json
    }

    companion object {
        private const val PROP_SMART_TAGS = "smarttags"
        /**
         * The stay id goes out under the short key "hid", and the position under "respos".
         */
        private const val PROP_STAY_ID = "hid"
        private const val PROP_RESULT_POSITION = "respos"
    }
}
