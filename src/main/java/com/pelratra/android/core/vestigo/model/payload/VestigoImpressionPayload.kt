/*
 * Builds impression events in two forms: a plain impression with length zero, or a long impression
 * whose length in seconds is derived from milliseconds.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoImpressionPayload(
    val eventObject: String,
    val eventValue: String,
    val impressionLength: Int
) : VestigoPayload {

    /**
     * Integer division truncates, so 2500 ms gives a length of 2 and anything under 1000 ms gives
     * 0.
     */
    constructor(eventObject: String, milliseconds: Long) :
            this(
                eventObject,
                PROP_EVENT_VALUE_LONG_IMPRESSION,
                (milliseconds / MILLIS_PER_SECOND).toInt()
            )

    /**
     * A plain impression always reports a length of 0.
     */
    constructor(eventObject: String) :
            this(eventObject, PROP_EVENT_VALUE_IMPRESSION, 0)

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        put(PROP_EVENT_VALUE, eventValue)
        put(PROP_IMPRESSION_LENGTH, impressionLength)
    }

    companion object {
        private const val PROP_EVENT_OBJECT: String = "eventObject"
        private const val PROP_EVENT_VALUE: String = "eventValue"
        private const val PROP_IMPRESSION_LENGTH: String = "imprLengthSec"
        private const val PROP_EVENT_VALUE_IMPRESSION: String = "impression"
        private const val PROP_EVENT_VALUE_LONG_IMPRESSION: String = "longimpression"

        private const val MILLIS_PER_SECOND = 1000
    }
}
