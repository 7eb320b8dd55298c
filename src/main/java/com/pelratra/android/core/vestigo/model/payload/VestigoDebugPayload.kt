/*
 * Packs session, build and device identifiers into a flat JSONObject under snake_case keys; all
 * three are non-null and written with put, so every key is always present.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

internal data class VestigoDebugPayload(
    val sessionId: String,
    val buildVersion: String,
    val deviceId: String,
) : VestigoPayload {

    override fun toJson(): JSONObject {
        val debugPayload = JSONObject()
        debugPayload.put(PROP_SESSION_ID, sessionId)
        debugPayload.put(PROP_BUILD_VERSION, buildVersion)
        debugPayload.put(PROP_DEVICE_ID, deviceId)
        return debugPayload
    }

    companion object {
        private const val PROP_SESSION_ID = "session_id"
        private const val PROP_BUILD_VERSION = "build_version"
        private const val PROP_DEVICE_ID = "device_id"
    }
}
