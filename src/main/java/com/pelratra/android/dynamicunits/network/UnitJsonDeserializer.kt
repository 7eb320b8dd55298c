/*
 * Gson deserializer for one feed unit. It reads the header, turns the style into a content class
 * and parses the content with that class. Parsing uses a private Gson instance and ignores the
 * context it is given, so type adapters registered only on the outer Gson do not reach anything
 * inside a unit, while those in its own builder do. It always returns a Banner, even when header
 * or content is null.
 */
package com.pelratra.android.dynamicunits.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.banner.Banner
import com.pelratra.android.core.IrisLinkJsonDeserializer
import com.pelratra.android.core.iris.IrisAction
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamicunits.network.carousel.RegularCarousel
import com.pelratra.android.dynamicunits.network.carousel.ShortCarousel
import com.pelratra.android.dynamicunits.network.carousel.TallCarousel
import com.pelratra.android.dynamicunits.network.model.ActionMessageContent
import com.pelratra.android.dynamicunits.network.model.ArrayContent
import com.pelratra.android.dynamicunits.network.model.ImagePanelContent
import com.pelratra.android.dynamicunits.network.model.PromoCardContent
import com.pelratra.android.dynamicunits.network.model.panel.Section
import com.pelratra.android.f1.action.ActionStep
import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.f1.vestigo.VestigoMarker
import java.lang.reflect.Type

/**
 * Reads a feed unit: its "header", and its "content", whose class follows the unit's "style". A
 * unit with a missing or unknown style keeps its header and gets no content, so no view is built
 * for it.
 */
class UnitJsonDeserializer : JsonDeserializer<Banner> {

    /**
     * Action steps and links inside the content use their own parsers, and the content classes that
     * need more than reflection use theirs.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(ActionStep::class.java, ActionWrapperJsonDeserializer())
        .registerTypeAdapter(IrisAction::class.java, IrisLinkJsonDeserializer())
        .registerTypeAdapter(Section::class.java, ListContentUnitJsonDeserializer())
        .registerTypeAdapter(ArrayContent::class.java, ArrayContentUnitJsonDeserializer())
        .registerTypeAdapter(ImagePanelContent::class.java, ImagePanelContentUnitJsonDeserializer())
        .create()

    /**
     * asJsonObject throws IllegalStateException when the element is not a JSON object.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Banner {
        val jsonObject = json.asJsonObject
        // A missing "header" key gives a null element, and Gson's fromJson returns null for a null
        // element, so the header can be null.
        val header = gson.fromJson(jsonObject.get("header"), Banner.BannerHeader::class.java)
        // Gson maps the style through the enum's serialized names. A string matching no constant,
        // or a missing key, gives null and takes the null branch below.
        val style = gson.fromJson(jsonObject.get("style"), DynamicPanelType::class.java)
        // The when has no else, so it must cover every DynamicPanelType constant. Adding a
        // constant stops this from compiling until it is mapped to a content class.
        val contentClass: Class<out VestigoMarker>? = when (style) {
            DynamicPanelType.PROMO_CARD -> PromoCardContent::class.java
            // Two styles share RegularCarousel here, and two share Section further down, so the
            // content object alone does not record which of the pair it came from.
            DynamicPanelType.QUARTER_CARD_CAROUSEL, DynamicPanelType.MYSD_CAROUSEL -> RegularCarousel::class.java
            DynamicPanelType.HALF_CARD_CAROUSEL -> ShortCarousel::class.java
            DynamicPanelType.TALL_QUARTER_CARD_CAROUSEL -> TallCarousel::class.java
            DynamicPanelType.IMAGE_PANEL -> ImagePanelContent::class.java
            DynamicPanelType.QUARTER_CARD_LIST, DynamicPanelType.PANEL_LIST -> Section::class.java
            DynamicPanelType.ARRAY -> ArrayContent::class.java
            DynamicPanelType.ACTION_MESSAGE -> ActionMessageContent::class.java
            null -> {
                // The raw style element goes into the message, so a missing key logs as null. The
                // unit itself is still returned.
                KayakLogger.crashlyticsNoContext(IllegalArgumentException("Unsupported unit style: ${jsonObject.get("style")}"))
                null
            }
        }
        // When the style is known but "content" is missing, fromJson returns null and the Banner
        // has no content either.
        val content = contentClass?.let { gson.fromJson(jsonObject.get("content"), it) }
        return Banner(header, content)
    }
}
