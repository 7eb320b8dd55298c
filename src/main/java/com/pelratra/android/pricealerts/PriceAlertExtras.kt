package com.pelratra.android.pricealerts

/**
 * The constants for Price Alerts extras.
 */
object PriceAlertExtras {

    /**
     * An extra telling whether the price alerts should be reloaded.
     */
    const val EXTRA_SHOULD_REFRESH =
        "com.pelratra.android.pricealert.PriceAlertExtras.EXTRA_SHOULD_REFRESH"

}
