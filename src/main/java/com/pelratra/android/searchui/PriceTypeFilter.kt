/*
 * Decides whether a hotel deal type is enabled: DEAL always, and PV and PV_UNLOCKED only when
 * Feature_Private_Deals is on and Feature_Server_NoPersonalData is off.
 */
package com.pelratra.android.searchui

import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.search.hotels.model.DealType

fun isPriceTypeEnabled(priceType: DealType) =
        when (priceType) {
            DealType.DEAL -> true
            DealType.PV_UNLOCKED, DealType.PV -> {
                !FeatureManager.get().Feature_Server_NoPersonalData() && FeatureManager.get().Feature_Private_Deals()
            }
        }
