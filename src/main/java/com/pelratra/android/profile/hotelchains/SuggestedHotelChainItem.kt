/*
 * Adapter list item that wraps one suggested hotel chain; getHotelChain exposes the chain for
 * binding, and getBindingGenerator names the layout the item is drawn with.
 */
package com.pelratra.android.profile.hotelchains

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.HotelChain

class SuggestedHotelChainItem(private val hotelChain: HotelChain, private val onAddNewPreferredHotelChainClicked: (HotelChain) -> Unit) : BaseObservable(), AdapterItem {

    fun getHotelChain(): HotelChain {
        return hotelChain
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.suggested_hotel_chain_adapter_item, 86)
    }

    /**
     * Passes the wrapped chain, not the item itself, to the callback given at construction.
     */
    fun onItemClicked() {
        onAddNewPreferredHotelChainClicked(hotelChain)
    }
}
