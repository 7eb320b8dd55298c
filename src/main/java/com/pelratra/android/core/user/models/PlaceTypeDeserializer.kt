package com.pelratra.android.core.user.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a [PlaceType] from its constant name or its lowercase value, ignoring case. A null,
 * non-string or unrecognised value becomes [PlaceType.UNKNOWN] instead of failing the response.
 */
class PlaceTypeDeserializer : JsonDeserializer<PlaceType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PlaceType {
        val raw = if (json != null && json.isJsonPrimitive && json.asJsonPrimitive.isString) json.asString else null
        return PlaceType.values().firstOrNull { it.name.equals(raw, ignoreCase = true) || it.value.equals(raw, ignoreCase = true) }
                ?: PlaceType.UNKNOWN
    }
}
