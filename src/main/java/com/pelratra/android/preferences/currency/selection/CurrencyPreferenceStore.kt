/*
 * Stores the user's chosen currency code in a private SharedPreferences file and passes each
 * change to the injected ServerCountryPreference through postValue. On construction it reads the
 * stored code. If none is stored, it picks one from a legacy preferences file, or from the bundled
 * server list matched against the device locale's country, or from a per-flavour constant. A
 * result that is not a valid ISO code is then mapped through KnownCurrency names or a
 * CurrencyUtils name lookup and saved again. Selection changes made inside this class go through
 * updateSelectedCurrency, which keeps the field, the stored value and the observer in step.
 */
package com.pelratra.android.preferences.currency.selection

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelratra.android.checkfelix.BuildConfig
import com.pelratra.android.common.models.Country
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.preferences.currency.KnownCurrency
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference
import java.io.InputStreamReader
import java.util.Locale

internal class CurrencyPreferenceStore(
    private val appContext: Context,
    private val currencyLiveData: ServerCountryPreference
) : CurrencySelection {

    private val preferences: SharedPreferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private var oldStoragePreferences: SharedPreferences =
        appContext.getSharedPreferences("com.pelratra.android.preferences.NAME_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Assigned during init, either directly from storage or through updateSelectedCurrency, so it
     * is set before the ISO check below reads it.
     */
    override lateinit var selectedCurrencyCode: String

    init {
        // After this the property holds the code now in use, stored or default, which the check
        // below tests.
        val storedCurrencyCode = preferences.getString(KEY_SELECTED_CURRENCY_CODE, "")
        // Both a missing key (default "") and a blank stored value lead to choosing a default.
        if (storedCurrencyCode.isNullOrBlank()) {
            setDefaultSelectedCurrency()
        } else {
            selectedCurrencyCode = storedCurrencyCode
        }

        // For example, if the stored value is the name of a KnownCurrency constant rather than its
        // code, that constant's code replaces it; otherwise CurrencyUtils resolves it by currency
        // name, with null as the default.
        if (!CurrencyUtils.isValidISOCode(selectedCurrencyCode)) {
            // we don't have valid currency code stored in shared prefs, attempt to fetch first by encoded name
            val knownCurrency = KnownCurrency.values().firstOrNull { it.name == selectedCurrencyCode }
            val currencyItem = if (knownCurrency != null) {
                knownCurrency.code
            } else {
                CurrencyUtils.getCurrencyByNameOrDefault(selectedCurrencyCode, null).code
            }
            // The resolved code must be non-null here, or the constructor throws
            // NullPointerException.
            updateSelectedCurrency(currencyItem!!)
        }
    }

    /**
     * The locale's country is lowercased before matching Country codes, so "DE" is compared as
     * "de"; a country with no match gives Country.UNITED_STATES.
     */
    private fun fromLocale(locale: Locale): Country {
        val domainLocale = locale.country.toLowerCase(Locale.ROOT)
        return Country.values().firstOrNull { it.code == domainLocale } ?: Country.UNITED_STATES
    }

    override fun setDefaultSelectedCurrency() {
        try {
            // The use block closes the asset reader. Any failure inside the try block, including a
            // missing asset, a JSON parse error or no matching server entry, goes to the flavour
            // fallback below.
            val serverList = InputStreamReader(appContext.assets.open("default_server_list.json"), Charsets.UTF_8).use { reader ->
                Gson().fromJson(reader, object : TypeToken<List<ServerDomain>>() {}.type) as List<ServerDomain>
            }

            // If there was a previously selected currency, use it as the default value
            val selectedCurrencyCode = oldStoragePreferences.getString("com.pelratra.android.preferences.KEY_CURRENCY", null)
            // A code left under the legacy key takes precedence over the locale. It is passed on
            // unchecked, although when called from init the ISO check that follows still
            // normalises it.
            if (selectedCurrencyCode == null) {
                val currentCountry = fromLocale(Locale.getDefault())
                // If the server list has no entry for the locale's country, the !! throws, and the
                // catch block picks the flavour default instead.
                val defaultCurrency = serverList.find { it.countryCode == currentCountry.code }!!.currencyCode
                updateSelectedCurrency(defaultCurrency)
            } else {
                updateSelectedCurrency(selectedCurrencyCode)
            }
        } catch (e: Exception) {
            // The exception is reported first, before the flavour branch selects and stores a
            // fixed code.
            KayakLogger.crashlytics(e)
            // fall back to the default currency of the build flavour
            when (BuildConfig.FLAVOR) {
                KAYAK -> {
                    updateSelectedCurrency(CURRENCY_CODE_US_DOLLAR)
                }
                CHEAPFLIGHTS -> {
                    updateSelectedCurrency(CURRENCY_CODE_US_DOLLAR)
                }
                CHECKFELIX -> {
                    updateSelectedCurrency(CURRENCY_CODE_EURO)
                }
                HOTELSCOMBINED -> {
                    updateSelectedCurrency(CURRENCY_CODE_BRITISH_POUND)
                }
                MOMONDO -> {
                    updateSelectedCurrency(CURRENCY_CODE_US_DOLLAR)
                }
                SWOODOO -> {
                    updateSelectedCurrency(CURRENCY_CODE_EURO)
                }
                else -> {
                    updateSelectedCurrency(CURRENCY_CODE_BRAZILIAN_REAL)
                }
            }
        }
    }

    /**
     * The field changes first, so readers see the new code at once. apply() updates the in-memory
     * preferences immediately and writes to disk in the background, and postValue then notifies
     * observers.
     */
    override fun updateSelectedCurrency(currencyCodeToSelect: String) {
        this.selectedCurrencyCode = currencyCodeToSelect
        preferences.edit().putString(KEY_SELECTED_CURRENCY_CODE, currencyCodeToSelect).apply()
        currencyLiveData.postValue(currencyCodeToSelect)
    }

    companion object {
        /**
         * Kept separate from the legacy preferences file opened for oldStoragePreferences.
         */
        private const val PREFERENCES_NAME = "CURRENCIES_PREFERENCES"
        private const val KEY_SELECTED_CURRENCY_CODE = "KEY_SELECTED_CURRENCY_CODE"
        private const val CURRENCY_CODE_BRAZILIAN_REAL = "BRL"
        private const val CURRENCY_CODE_US_DOLLAR = "USD"
        private const val CURRENCY_CODE_EURO = "EUR"
        private const val CURRENCY_CODE_BRITISH_POUND = "GBP"
        /**
         * These are compared against BuildConfig.FLAVOR in setDefaultSelectedCurrency.
         */
        private const val CHECKFELIX = "checkfelix"
        private const val KAYAK = "kayakFree"
        private const val CHEAPFLIGHTS = "cheapflights"
        private const val HOTELSCOMBINED = "hotelscombined"
        private const val MOMONDO = "momondo"
        private const val SWOODOO = "swoodoo"
    }
}
