/*
 * Turns a fare family feature into ready-to-show values. Icon ids and the tint use -1 to mean
 * absent, which becomes null here. The currency symbol comes from the currency selected in the
 * injected app config. One of two currency positions is chosen from whether a secondary icon
 * exists.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.streamingsearch.model.flight.FareFamilyFeature
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class FareFamilyFeatureItem(feature: FareFamilyFeature) : KoinComponent {

    private val applicationSettings by inject<AppConfig>()

    // -1 marks a feature without that icon or tint
    val primaryIcon: Int? = feature.primaryIconId.takeUnless { it == -1 }

    val secondaryIcon: Int? = feature.secondaryIconId.takeUnless { it == -1 }

    val isSecondaryIconVisible = secondaryIcon != null

    val secondaryIconTint: Int? = feature.secondaryIconTintColor.takeUnless { it == -1 }

    val description: String = feature.displayText

    // Only a single visible character is used as the symbol, otherwise "$"
    val currencyText: String = CurrencyUtils.getSymbolAlone(applicationSettings.selectedCurrencyCode)
        .takeIf { it.isNotBlank() && it.length == 1 } ?: "$"

    /**
     * With a secondary icon, a paid feature shows the currency next to that icon.
     */
    val isCurrencyVisible = isSecondaryIconVisible && feature.isPaid

    /**
     * Without a secondary icon, a paid feature shows the currency in the primary position, but
     * only when it has no fare attribute.
     */
    val isPrimaryCurrencyVisible = !isSecondaryIconVisible && feature.isPaid && !feature.hasFareAttribute()
}
