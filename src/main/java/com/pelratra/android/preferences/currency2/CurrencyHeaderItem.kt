/*
 * Provides a data-bound section header for the currency list. It keeps a string resource id and
 * resolves it to title text only when a Context is supplied, using the currencies_header layout.
 */
package com.pelratra.android.preferences.currency2

import android.content.Context
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class CurrencyHeaderItem(titleId: Int) : BaseObservable(), AdapterItem {
    val titleId: Int

    init {
        this.titleId = titleId
    }

    fun getTitle(context: Context): String = context.getString(titleId)

    // 86 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.currencies_header, 86)
}
