package com.pelratra.android.pricefreeze

/**
 * Builds a list of items out of the passed-in results and the Price Freeze offer response. Callers
 * of this function should pass in whichever arguments they wish to receive in the return value.
 */
interface PriceFreezeOfferCollator {
    /**
     * With a null response, the shown implementation returns results unchanged.
     */
    fun collate(results: List<Any>, priceFreezeOfferResponse: PriceFreezeOfferResponse?): List<Any>
}
