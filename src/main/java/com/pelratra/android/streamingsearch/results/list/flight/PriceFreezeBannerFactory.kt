package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

/**
 * Inflates the price freeze banner layout and binds each PriceFreezeOfferItem to a
 * PriceFreezeOfferViewHolder.
 */
class PriceFreezeBannerFactory : BindableViewDelegate<PriceFreezeOfferItem, PriceFreezeOfferViewHolder>(
    R.layout.streamingsearch_flights_results_listitem_price_freeze_offer_banner,
    PriceFreezeOfferItem::class.java,
    { PriceFreezeOfferViewHolder(it) }
)
