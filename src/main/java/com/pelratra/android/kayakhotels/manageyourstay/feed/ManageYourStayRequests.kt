/*
 * Builds the bodies sent to the manage-your-stay endpoints. The feed request and the unit request
 * both carry the same client-features description, which lists the styles, link actions and unit
 * ids the app can render. The feed request pairs it with a reservation reference, while the unit
 * request puts it as JSON beside a payload supplied by the caller.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelratra.android.banner.UpdateSupport
import com.pelratra.android.f1.styles.ColorScheme
import com.pelratra.android.f1.styles.DealBadgeType
import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.f1.styles.GenericType
import com.pelratra.android.f1.styles.ListItemType
import com.pelratra.android.f1.styles.TextRole
import com.pelratra.android.f1.styles.ThemeColorRole
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.iris.LinkActionType
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ClientFeatures
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ManageYourStayFeedRequest
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ReservationReference
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ReservationType
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStaySection

class ManageYourStayRequests {
    /**
     * LIGHT is always listed, and DARK is added only when the dark-mode flag returns true. Every
     * other list holds all constants of its enum, so adding a constant changes what the app
     * advertises.
     */
    private fun buildClientFeaturesRequest(appConfig: ExtendedAppConfig): ClientFeatures {
        val userInterfaceStyles = mutableListOf(ColorScheme.LIGHT)
        if (appConfig.Feature_Dark_Mode()) {
            userInterfaceStyles.add(ColorScheme.DARK)
        }
        return ClientFeatures(
            userInterfaceStyles = userInterfaceStyles,
            unitStyles = DynamicPanelType.values().toList(),
            headerStyles = TextRole.values().toList(),
            buttonStyles = ThemeColorRole.values().toList(),
            carouselItemStyle = GenericType.values().toList(),
            carouselBadgeStyles = DealBadgeType.values().toList(),
            listUnitItemStyles = ListItemType.values().toList(),
            linkActions = LinkActionType.values().toList(),
            remoteUnitCapability = UpdateSupport.BASIC_AND_POLLING,
            supportedClientUnitIds = ManageYourStaySection.values().toList()
        )
    }

    /**
     * The confirmation code ends up under the JSON key id inside reservationReference.
     */
    fun buildFeedRequest(appConfig: ExtendedAppConfig, confirmationCode: String, reservationType: ReservationType): ManageYourStayFeedRequest =
        ManageYourStayFeedRequest(
            features = buildClientFeaturesRequest(appConfig),
            reservationReference = ReservationReference(
                type = reservationType,
                confirmationCode = confirmationCode
            )
        )

    /**
     * Gson serializes the features using their SerializedName keys, so the property
     * carouselItemStyle is written as carouselItemStyles. The payload is added unchanged under the
     * key payload.
     */
    fun buildUnitRequest(appConfig: ExtendedAppConfig, payload: JsonObject) =
        JsonObject().apply {
            add("features", Gson().toJsonTree(buildClientFeaturesRequest(appConfig)))
            add("payload", payload)
        }
}
