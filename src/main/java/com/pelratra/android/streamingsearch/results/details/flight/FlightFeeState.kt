/*
 * Models how a fare's fee is shown in flight details: hidden, not allowed, included, or included
 * for a fee. The last three carry a text and a large icon, both with defaults. FeeIncludedForAFee
 * also resolves a currency symbol through an AppConfig injected by Koin.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.preferences.currency.KnownCurrency
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

sealed class FlightFeeState {
    /**
     * Singleton with no text or icon, for when nothing should be displayed.
     */
    object FeeHidden : FlightFeeState()

    data class FeeNotAllowed @JvmOverloads constructor(
        val feeText: String = "",
        val largeIconResId: Int = R.drawable.ic_bag_checked
    ) : FlightFeeState()

    data class FeeIncluded @JvmOverloads constructor(
        val feeText: String = "",
        val largeIconResId: Int = R.drawable.ic_bag_checked
    ) : FlightFeeState()

    /**
     * Equality and copy cover only the constructor values, so the injected settings never affect
     * equals or hashCode.
     */
    data class FeeIncludedForAFee @JvmOverloads constructor(
        val feeText: String = "",
        val largeIconResId: Int = R.drawable.ic_bag_checked
    ) : FlightFeeState(), KoinComponent {

        /**
         * Resolved lazily on first use, so Koin must be started before currencyText is read. The
         * getter then re-reads the selected currency on every access.
         */
        private val applicationSettings: AppConfig by inject()

        // Uses the selected currency's symbol only when it is a single character, else the default currency's symbol.
        val currencyText: String?
            get() = CurrencyUtils.getSymbolAlone(applicationSettings.getSelectedCurrencyCode())
                .takeIf { it.isNotBlank() && it.length == 1 }
                ?: KnownCurrency.getDefault().symbol
    }
}
