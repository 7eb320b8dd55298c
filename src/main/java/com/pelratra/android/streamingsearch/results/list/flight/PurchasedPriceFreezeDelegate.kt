/*
 * Delegate that maps PurchasedPriceFreezeItem entries to the purchased price freeze banner layout
 * and creates a PriceFreezeViewHolder for each inflated view.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

class PurchasedPriceFreezeDelegate : BindableViewDelegate<PurchasedPriceFreezeItem, PriceFreezeViewHolder>(
    R.layout.streamingsearch_flights_results_listitem_purchased_price_freeze_banner,
    PurchasedPriceFreezeItem::class.java,
    { PriceFreezeViewHolder(it) }
)
