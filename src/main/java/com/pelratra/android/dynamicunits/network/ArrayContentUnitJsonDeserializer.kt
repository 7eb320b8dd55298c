/*
 * Builds an ArrayContent from the width, elementType and elements members of a JSON object. The
 * elements array is parsed as NotificationConfig items whatever elementType holds. The Gson used
 * routes ActionStep fields through ActionWrapperJsonDeserializer. A missing width makes the whole
 * unit null.
 */
package com.pelratra.android.dynamicunits.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.pelratra.android.f1.action.ActionStep
import com.pelratra.android.dynamicunits.network.model.ArrayContent
import com.pelratra.android.dynamicunits.network.model.ArrayElementType
import com.pelratra.android.dynamicunits.network.model.notice.NotificationConfig
import java.lang.reflect.Type

internal class ArrayContentUnitJsonDeserializer() : JsonDeserializer<ArrayContent> {
    private val gson = GsonBuilder().registerTypeAdapter(ActionStep::class.java, ActionWrapperJsonDeserializer()).create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayContent? {
        val jsonObject = json.asJsonObject
        val width = gson.fromJson(jsonObject.get("width"), Int::class.java) ?: return null
        val elementType = gson.fromJson(jsonObject.get("elementType"), ArrayElementType::class.java)
        val jsonElements = jsonObject.get("elements")
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // NotificationConfig objects rather than generic maps.
        val notificationConfigs = gson.fromJson<List<NotificationConfig>>(jsonElements, object : TypeToken<ArrayList<NotificationConfig>>() {}.type)
        return ArrayContent(width, elementType, notificationConfigs)
    }
}
