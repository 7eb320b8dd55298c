package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads the "meta" object of a stays search answer. A flag that is absent, null or not a boolean
 * counts as false, and a meta that sets no flag (or is not an object) reads as null.
 */
class SearchMetaAdapter : JsonDeserializer<SearchResponseMeta?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SearchResponseMeta? {
        if (json == null || !json.isJsonObject) {
            return null
        }
        val meta = json.asJsonObject
        val result = SearchResponseMeta(
            isCubaSearch = meta.flag(CUBA_SEARCH),
            isStarsProhibited = meta.flag(STARS_PROHIBITED),
            isPrivateDealsLocked = meta.flag(PRIVATE_DEALS_LOCKED),
        )
        return if (result.isEmpty) null else result
    }

    private fun JsonObject.flag(name: String): Boolean {
        val value = get(name)
        return value != null && value.isJsonPrimitive && value.asJsonPrimitive.isBoolean && value.asBoolean
    }

    private companion object {
        const val CUBA_SEARCH = "cubaSearch"
        const val STARS_PROHIBITED = "starsProhibited"
        const val PRIVATE_DEALS_LOCKED = "privateDealsLocked"
    }
}
