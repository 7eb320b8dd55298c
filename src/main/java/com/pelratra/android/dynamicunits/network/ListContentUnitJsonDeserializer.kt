/*
 * Builds a Section from a JSON object and picks the element class for its items array from the
 * itemStyle member. Every member is parsed with a Gson that decodes ActionStep through
 * ActionWrapperJsonDeserializer and IrisAction through IrisLinkJsonDeserializer, wherever those
 * types appear in the parsed models. Only four item styles are accepted. Any other style,
 * including a missing one, returns null and is logged.
 */
package com.pelratra.android.dynamicunits.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.pelratra.android.f1.action.ActionStep
import com.pelratra.android.f1.styles.GenericLabelType
import com.pelratra.android.f1.styles.ListItemType
import com.pelratra.android.core.IrisLinkJsonDeserializer
import com.pelratra.android.core.iris.IrisAction
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamicunits.network.model.panel.CardHeader
import com.pelratra.android.dynamicunits.network.model.panel.SectionItem
import com.pelratra.android.dynamicunits.network.model.panel.DetailItem
import com.pelratra.android.dynamicunits.network.model.panel.IconValueItem
import com.pelratra.android.dynamicunits.network.model.panel.NameValueItem
import com.pelratra.android.dynamicunits.network.model.panel.Section
import com.pelratra.android.dynamicunits.network.model.panel.ValueItem
import java.lang.reflect.Type

internal class ListContentUnitJsonDeserializer() : JsonDeserializer<Section> {
    private val gson = GsonBuilder().registerTypeAdapter(ActionStep::class.java, ActionWrapperJsonDeserializer()).registerTypeAdapter(IrisAction::class.java, IrisLinkJsonDeserializer()).create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Section? {
        val jsonObject = json.asJsonObject
        val headerStyle = gson.fromJson(jsonObject.get("headerStyle"), GenericLabelType::class.java)
        val header = gson.fromJson(jsonObject.get("header"), CardHeader::class.java)
        val itemStyle = gson.fromJson(jsonObject.get("itemStyle"), ListItemType::class.java)
        val jsonItems = jsonObject.get("items")
        // GENERIC maps to DetailItem and BULLET maps to ValueItem, so for those two the style name
        // and the class name differ.
        val items: List<SectionItem> = when (itemStyle) {
            ListItemType.GENERIC -> gson.fromJson(jsonItems, object : TypeToken<ArrayList<DetailItem>>() {}.type)
            ListItemType.NAME_VALUE -> gson.fromJson(jsonItems, object : TypeToken<ArrayList<NameValueItem>>() {}.type)
            ListItemType.ICON_VALUE -> gson.fromJson(jsonItems, object : TypeToken<ArrayList<IconValueItem>>() {}.type)
            ListItemType.BULLET -> gson.fromJson(jsonItems, object : TypeToken<ArrayList<ValueItem>>() {}.type)
            else -> {
                // Only the item style can reject the section here. The header and headerStyle
                // values are not checked.
                KayakLogger.crashlyticsNoContext(IllegalArgumentException("Unsupported content style: $itemStyle"))
                return null
            }
        }

        return Section(headerStyle, header, itemStyle, items)
    }
}
