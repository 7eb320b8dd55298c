/*
 * Lists the style types, link action types, client unit ids and remote-unit support sent as the
 * "features" part of a FrontDoorFeedRequest. Each JSON key is fixed by @SerializedName, so
 * renaming a Kotlin property leaves the wire format unchanged; carouselItemStyle, for example, is
 * still sent as "carouselItemStyles".
 */
package com.pelratra.android.frontdoor.searchform

import com.google.gson.annotations.SerializedName
import com.pelratra.android.banner.UpdateSupport
import com.pelratra.android.f1.styles.ColorScheme
import com.pelratra.android.f1.styles.DealBadgeType
import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.f1.styles.GenericLabelType
import com.pelratra.android.f1.styles.GenericType
import com.pelratra.android.f1.styles.ListItemType
import com.pelratra.android.f1.styles.TextRole
import com.pelratra.android.f1.styles.ThemeColorRole
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.frontdoor.unit.type.ClientUnitId

/**
 * Every parameter has a default, so ClientFeatures() has all lists empty and remoteUnitCapability
 * NOT_SUPPORTED. On the JVM this also yields a no-argument constructor, which Gson uses, so keys
 * missing from the JSON keep these defaults.
 */
data class ClientFeatures(
    @SerializedName("userInterfaceStyles")
    val userInterfaceStyles: List<ColorScheme> = emptyList(),
    @SerializedName("unitStyles")
    val unitStyles: List<DynamicPanelType> = emptyList(),
    @SerializedName("headerStyles")
    val headerStyles: List<TextRole> = emptyList(),
    @SerializedName("buttonStyles")
    val buttonStyles: List<ThemeColorRole> = emptyList(),
    @SerializedName("carouselItemStyles")
    val carouselItemStyle: List<GenericType> = emptyList(),
    @SerializedName("carouselBadgeStyles")
    val carouselBadgeStyles: List<DealBadgeType> = emptyList(),
    @SerializedName("listUnitItemStyles")
    val listUnitItemStyles: List<ListItemType> = emptyList(),
    @SerializedName("linkActions")
    val linkActions: List<LinkActionType> = emptyList(),
    @SerializedName("remoteUnitCapability")
    val remoteUnitCapability: UpdateSupport = UpdateSupport.NOT_SUPPORTED,
    @SerializedName("supportedClientUnitIds")
    val supportedClientUnitIds: List<ClientUnitId> = emptyList(),
    @SerializedName("cardHeaderStyles")
    val cardHeaderStyles: List<GenericLabelType> = emptyList(),
)
