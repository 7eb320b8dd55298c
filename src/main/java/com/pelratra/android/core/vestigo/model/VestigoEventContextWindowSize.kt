/*
 * Holds the window width and height and writes each to JSON only when it is non-null, so two nulls
 * give an empty object.
 */
package com.pelratra.android.core.vestigo.model

import org.json.JSONObject

data class VestigoEventContextWindowSize(
    val width: Int?,
    val height: Int?
) {

    fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_WIDTH, width)
        putOpt(PROP_HEIGHT, height)
    }

    companion object {
        private const val PROP_WIDTH = "width"
        private const val PROP_HEIGHT = "height"
    }

}
