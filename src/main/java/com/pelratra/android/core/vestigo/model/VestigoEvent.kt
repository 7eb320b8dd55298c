/*
 * Builds the JSON form of one tracked event: toJson writes its type key, optional name, payload
 * and debug blocks, the nested context from VestigoEventContext.toJSon, and a formatted timestamp.
 * Absent optional parts are left out.
 */
package com.pelratra.android.core.vestigo.model

import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import org.json.JSONObject
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class VestigoEvent(
    val eventType: VestigoEventType,
    val eventName: String? = null,
    val payload: Any? = null,
    val context: VestigoEventContext,
    val timeStamp: ZonedDateTime,
    val debug: Any? = null
) {

    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_TYPE, eventType.apiKey)
        putOpt(PROP_EVENT_NAME, eventName)
        // payload is typed Any?, so only a VestigoPayload is written. Any other non-null value,
        // such as a plain String, is dropped as if it were null.
        putOpt(PROP_PAYLOAD, (payload as? VestigoPayload)?.toJson())
        put(PROP_CONTEXT, context.toJSon())
        put(PROP_TIME_STAMP, timeStamp.format(TIME_STAMP_FORMATTER))
        putOpt(PROP_DEBUG, (debug as? VestigoPayload)?.toJson())
    }

    companion object {

        const val PROP_EVENT_TYPE = "eventType"
        private const val PROP_EVENT_NAME = "eventName"
        private const val PROP_PAYLOAD = "payload"
        private const val PROP_CONTEXT = "context"
        const val PROP_TIME_STAMP = "timestamp"
        private const val PROP_DEBUG = "debug"

        /**
         * Gives millisecond precision plus the offset. A zero offset prints as Z, and +01:30
         * prints as +01:30.
         */
        val TIME_STAMP_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXXXX")
    }

}
