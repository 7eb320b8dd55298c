/*
 * Records price prediction teasers, split by buy or wait advice, and the popup.
 */
package com.pelratra.android.appbase.tracking

interface PricePredictionTracker {
    fun trackPricePredictionTeaserWithBuyAdvice(message: String?)
    fun trackPricePredictionTeaserWithWaitAdvice(message: String?)
    fun trackPricePredictionPopup()
}
