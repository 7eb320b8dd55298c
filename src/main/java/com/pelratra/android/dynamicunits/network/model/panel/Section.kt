/*
 * Describes one panel section: a header with its label style, and SectionItem entries drawn with
 * one list item style. Items defaults to an empty list but is nullable, so readers must handle
 * null.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.styles.GenericLabelType
import com.pelratra.android.f1.styles.ListItemType
import com.pelratra.android.f1.vestigo.VestigoMarker

class Section(
    @SerializedName("headerStyle") val headerStyle: GenericLabelType? = null,
    @SerializedName("header") val header: CardHeader? = null,
    @SerializedName("itemStyle") val itemStyle: ListItemType? = null,
    @SerializedName("items") val items: List<SectionItem>? = listOf()
) : VestigoMarker
