package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

/**
 * Inflates the price freeze banner layout and binds each PriceFreezeOfferItem to a
 * PriceFreezeViewHolder2.
 */
class PriceFreezeBannerFactory : BindableViewDelegate<PriceFreezeOfferItem, PriceFreezeViewHolder2>(
    R.layout.streamingsearch_flights_results_listitem_price_freeze_offer_banner,
    PriceFreezeOfferItem::class.java,
    { PriceFreezeViewHolder2(it) }
)
