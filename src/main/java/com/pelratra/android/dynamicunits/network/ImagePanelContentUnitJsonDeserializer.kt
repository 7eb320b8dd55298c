/*
 * Parses an image panel unit and accepts it only in the MYSD_HEADER style. The description and
 * header are required. If either is absent, or the style is anything else, the method returns
 * null, and only the unsupported-style case is logged to crash reporting. The image is optional
 * and is passed on as parsed.
 */
package com.pelratra.android.dynamicunits.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamicunits.network.model.ImageUrls
import com.pelratra.android.dynamicunits.network.model.ImagePanelContent
import com.pelratra.android.dynamicunits.network.model.PanelStyle
import com.pelratra.android.dynamicunits.network.model.TypedText
import java.lang.reflect.Type

class ImagePanelContentUnitJsonDeserializer : JsonDeserializer<ImagePanelContent> {
    private val gson = GsonBuilder().create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ImagePanelContent? {
        val jsonObject = json.asJsonObject
        val image = gson.fromJson(jsonObject.get("image"), ImageUrls::class.java)
        val localizedDescription = gson.fromJson(jsonObject.get("localizedDescription"), TypedText::class.java) ?: return null
        val localizedHeader = gson.fromJson(jsonObject.get("localizedHeader"), String::class.java) ?: return null
        val style = gson.fromJson(jsonObject.get("style"), PanelStyle::class.java)
        // A missing style parses to null and falls into the else branch, so it is also logged as
        // unsupported.
        return when (style) {
            PanelStyle.MYSD_HEADER -> ImagePanelContent(image, localizedDescription, localizedHeader, style)
            else -> {
                KayakLogger.crashlyticsNoContext(IllegalArgumentException("Unsupported content style: $style"))
                return null
            }
        }
    }
}
