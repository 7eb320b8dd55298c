/*
 * Adapter row for the private deal banner, holding only an onClick callback and bound through its
 * banner layout.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class PrivateDealBannerViewModel(val onClick: () -> Unit) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.layout_private_deal_banner, 86)
}
