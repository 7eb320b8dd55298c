/*
 * Serializes an image gallery interaction into JSON, writing the enum event value and object type
 * by their json strings alongside the object id and an optional result position.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoImageGalleryPayload(
    val eventValue: VestigoImageGalleryPayloadEventValue,
    val objectType: VestigoImageGalleryPayloadObjectType,
    val objectId: String,
    val resultPosition: Int? = null
) : VestigoPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_VALUE, eventValue.json)
        put(PROP_OBJECT_TYPE, objectType.json)
        put(PROP_OBJECT_ID, objectId)
        // When resultPosition is null, putOpt leaves out the respos key entirely.
        putOpt(PROP_RESULT_POSITION, resultPosition)
    }

    companion object {
        private const val PROP_EVENT_VALUE: String = "eventValue"
        private const val PROP_OBJECT_ID: String = "objid"
        private const val PROP_OBJECT_TYPE: String = "objtype"
        private const val PROP_RESULT_POSITION: String = "respos"
    }
}
