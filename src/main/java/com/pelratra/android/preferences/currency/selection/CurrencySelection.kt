package com.pelratra.android.preferences.currency.selection

/**
 * Holds the user's chosen currency code; updateSelectedCurrency changes it and
 * setDefaultSelectedCurrency picks a starting one.
 */
interface CurrencySelection {

    /**
     * Set the default selected currency.
     * If there was a previously selected currency in older versions of the app,
     * that currency will be used. Else we will select a currency based on the country/domain.
     */
    fun setDefaultSelectedCurrency()

    /**
     * Update the selected currency.
     */
    fun updateSelectedCurrency(currencyCodeToSelect: String)

    /**
     * Get the currently selected currency code (USD, EUR, etc..).
     */
    var selectedCurrencyCode: String

}
