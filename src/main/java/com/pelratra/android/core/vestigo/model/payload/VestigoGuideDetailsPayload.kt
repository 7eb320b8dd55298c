/*
 * Wraps one guide id into a Vestigo payload whose JSON holds only the guideId key, always written
 * since the id is non-null.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * Guides screen Vestigo payload
 */
class VestigoGuideDetailsPayload(private val guideId: String) : VestigoPayload {

    companion object {
        const val PARAM_GUIDE_ID = "guideId"
    }

    override fun toJson() = JSONObject().apply {
        put(PARAM_GUIDE_ID, guideId)
    }
}
