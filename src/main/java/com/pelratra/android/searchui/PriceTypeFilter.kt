package com.pelratra.android.searchui

import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.search.hotels.model.PriceType

/**
 * Private-deal price types show only when private deals are enabled and the no-personal-data flag
 * is off.
 */
fun PriceType.isPriceTypeEnabled() =
        when (this) {
            PriceType.DEAL -> true
            PriceType.PV_UNLOCKED, PriceType.PV -> {
                !FeatureManager.get().Feature_Server_NoPersonalData() && FeatureManager.get().Feature_Private_Deals()
            }
        }
