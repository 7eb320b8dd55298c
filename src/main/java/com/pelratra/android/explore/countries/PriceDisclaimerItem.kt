/*
 * Stateless list item that only binds the price disclaimer layout; ExploreListViewModel puts one
 * at the top of every list it builds in update().
 */
package com.pelratra.android.explore.countries

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class PriceDisclaimerItem : BaseObservable(), AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 86 is the generated binding variable id
        return AdapterItem.BindingGenerator(
            R.layout.explore_price_disclaimer_adapter_item,
            86
        )
    }
}
