package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.pricefreeze.PriceFreezeOfferResponse

/**
 * List item carrying the price freeze offer shown as an inline banner in the flight results list.
 */
data class PriceFreezeOfferItem(val priceFreezeOfferResponse: PriceFreezeOfferResponse)
