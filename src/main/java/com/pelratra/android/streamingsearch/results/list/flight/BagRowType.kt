/*
 * Models the four states a bag row can show: not available, not included, included with a count,
 * or included for a fee. BagRowViewModel turns each state into view values, and the fee state
 * reads its currency symbol from the injected settings each time it is asked.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.preferences.currency.CurrencyUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

sealed class BagRowType {

    object NotAvailableBagRowType : BagRowType()
    object NotIncludedBagRowType : BagRowType()

    data class IncludedBagRowType(val bagCount: Int = 0) : BagRowType() {
        override fun toString(): String = "Included(bagCount=$bagCount)"
    }

    /**
     * Equality and hashing use only feeText, because the injected settings are not a constructor
     * property.
     */
    data class IncludedForFeeBagRowType(val feeText: String = ""): BagRowType(), KoinComponent {

        companion object {
            private const val DEFAULT_CURRENCY_SYMBOL = "$"
        }

        private val applicationSettings: AppConfig by inject()

        // Only single-character currency symbols fit the bag row; anything else falls back to the default.
        val currencyText: String
            get() = CurrencyUtils.getSymbolAlone(applicationSettings.getSelectedCurrencyCode())
                .takeIf { it.isNotBlank() && it.length == 1 } ?: DEFAULT_CURRENCY_SYMBOL

        override fun toString(): String = "IncludedForAFee(feeText=$feeText)"
    }
}
