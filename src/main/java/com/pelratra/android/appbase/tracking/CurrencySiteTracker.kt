/*
 * Records currency and site changes; the selected value may be null, while the previous value is a
 * required non-null string.
 */
package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

interface CurrencySiteTracker {
    fun trackCurrencySelection(currencySelected: String?, previousCurrency: String, vestigoActivityInfo: VestigoActivityInfo?)
    fun trackSiteSelection(siteSelected: String?, previousSite: String)
}
