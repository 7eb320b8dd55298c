/*
 * List item that wraps one purchased price freeze for the banner row.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.pricefreeze.PriceFreeze

data class PurchasedPriceFreezeItem(val priceFreeze: PriceFreeze)
