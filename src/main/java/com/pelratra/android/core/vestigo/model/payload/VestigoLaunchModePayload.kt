/*
 * Wraps a single action string into a JSON object under the action key.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoLaunchModePayload(
    val action: String
) : VestigoPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_ACTION, action)
    }

    companion object {
        private const val PROP_ACTION: String = "action"
    }

}
