/*
 * Declares operations to read currency items (all, filtered by name, or one by code), save a list
 * and delete them all; reads may return null.
 */
package com.pelratra.android.preferences.currency.dao

import com.pelratra.android.preferences.currency.model.CurrencyItem

interface CurrencyRepository {
    /**
     * Obtiene, guarda y borra información sobre las divisas.
     */

    fun getCurrencies(timeout: Long): List<CurrencyItem>?
    fun getCurrenciesByName(filter: String): List<CurrencyItem>?
    fun getCurrencyByCode(currencyCode: String): CurrencyItem?
    fun saveCurrencies(currencyItemList: List<CurrencyItem>)
    fun deleteAllCurrencies()
}
