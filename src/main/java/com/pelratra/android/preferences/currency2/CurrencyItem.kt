/*
 * Adapts one currency for the data-bound currency list, exposing its display name, a
 * symbol-and-code subtitle, a selection marker and a click handler. The secondary constructors
 * copy fields from a CurrencyInfo or from the model CurrencyItem, and use symbol in place of
 * symbolAlone. The selected code is read from AppSettings once, when the item is built, so
 * existing items keep their old marker after the selection changes until new items are created.
 */
package com.pelratra.android.preferences.currency2

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.currency.CurrencyInfo

/**
 * An item representing a currency for the Currency list.
 */
class CurrencyItem(
    override val code: String,
    override val displayName: String?,
    override val symbol: String,
    override val symbolAlone: String,
    private val currencySelectedCallback: ((String) -> Unit)?,
    override val isTop: Boolean = false,
    override val nameId: Int = 0,
    override val forceSymbolInSuffix: Boolean = false,
) : BaseObservable(), CurrencyInfo, AdapterItem {

    private val selectedCurrencyCode: String = AppSettings.getCurrencyCode()

    /**
     * Requires non-null code and symbol; a null forceSymbolInSuffix is treated as false.
     */
    constructor(currency: CurrencyInfo, currencySelectedCallback: ((String) -> Unit)? = null)
            : this(currency.code!!, currency.displayName, currency.symbol!!, currency.symbolAlone ?: currency.symbol!!, currencySelectedCallback,
        currency.isTop, currency.nameId, currency.forceSymbolInSuffix == true)

    constructor(currencyItem: com.pelratra.android.preferences.currency.model.CurrencyItem, currencySelectedCallback: ((String) -> Unit)?)
            : this(currencyItem.code, currencyItem.displayName, currencyItem.symbol, currencyItem.symbol, currencySelectedCallback, currencyItem.isTop)

    constructor(currencyItem: com.pelratra.android.preferences.currency.model.CurrencyItem)
            : this(currencyItem.code, currencyItem.displayName, currencyItem.symbol, currencyItem.symbol, null, currencyItem.isTop)

    // 86 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.currencies_item, 86)

    override fun getSubtitle(context: Context) =
        context.getString(R.string.CURRENCY_DISPLAY, StringUtils.fromHtml(symbol), code)

    /**
     * A null or empty displayName falls back to the nameId string resource, so items without a
     * name need a real nameId rather than the default 0.
     */
    fun getDisplayName(context: Context): String =
        displayName?.takeUnless { it.isEmpty() } ?: context.getString(nameId)

    /**
     * Returns a View visibility constant for the binding layout: VISIBLE only for the currency
     * whose code matches the selected one.
     */
    fun isSelectedCurrency() = if (code == selectedCurrencyCode) View.VISIBLE else View.GONE

    /**
     * With no callback this does nothing and returns null; otherwise it passes this item's code.
     */
    fun onClick() = currencySelectedCallback?.invoke(code)
}
