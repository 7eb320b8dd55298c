/*
 * Adapts a Gson JsonObject to org.json by serializing it to text and reparsing.
 */
package com.pelratra.android.core.vestigo.model.payload

import com.google.gson.JsonObject
import org.json.JSONObject

data class VestigoJsonObjectPayload(private val jsonObject: JsonObject) : VestigoPayload {

    override fun toJson(): JSONObject = JSONObject(jsonObject.toString())

}
