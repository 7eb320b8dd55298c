/*
 * Maps each saved or unsaved state, for search results and for search detail, to a drawable
 * resource id.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.checkfelix.R

enum class PriceAlertIcon(val icon: Int) {
    SAVED_SEARCH_RESULTS(R.drawable.ic_price_alert_on),
    NOT_SAVED_SEARCH_RESULTS(R.drawable.ic_price_alert_off),
    SAVED_SEARCH_DETAIL(R.drawable.ic_heart_on),
    NOT_SAVED_SEARCH_DETAIL(R.drawable.ic_heart_off),
}
