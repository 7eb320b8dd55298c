/*
 * Describes, as a Gson-serialized object, what the client can display: lists of supported style,
 * link-action and unit-id enums, plus one remote update capability.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.banner.UpdateSupport
import com.pelratra.android.f1.styles.ColorScheme
import com.pelratra.android.f1.styles.DealBadgeType
import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.f1.styles.GenericType
import com.pelratra.android.f1.styles.ListItemType
import com.pelratra.android.f1.styles.TextRole
import com.pelratra.android.f1.styles.ThemeColorRole
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStaySection

/**
 * Every field defaults to an empty list or NOT_SUPPORTED, so a no-argument ClientFeatures(), which
 * ManageYourStayFeedRequest uses by default, advertises nothing until buildClientFeaturesRequest
 * fills it in.
 */
data class ClientFeatures(
    @SerializedName("userInterfaceStyles") val userInterfaceStyles: List<ColorScheme> = emptyList(),
    @SerializedName("unitStyles") val unitStyles: List<DynamicPanelType> = emptyList(),
    @SerializedName("headerStyles") val headerStyles: List<TextRole> = emptyList(),
    @SerializedName("buttonStyles") val buttonStyles: List<ThemeColorRole> = emptyList(),
    @SerializedName("carouselItemStyles") val carouselItemStyle: List<GenericType> = emptyList(),
    @SerializedName("carouselBadgeStyles") val carouselBadgeStyles: List<DealBadgeType> = emptyList(),
    @SerializedName("listUnitItemStyles") val listUnitItemStyles: List<ListItemType> = emptyList(),
    @SerializedName("linkActions") val linkActions: List<LinkActionType> = emptyList(),
    @SerializedName("remoteUnitCapability") val remoteUnitCapability: UpdateSupport = UpdateSupport.NOT_SUPPORTED,
    @SerializedName("supportedClientUnitIds") val supportedClientUnitIds: List<ManageYourStaySection> = emptyList()
)
