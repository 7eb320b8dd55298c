/*
 * Holds the page-type strings placed in an event reference's pageType; PriceFreezeTracker and
 * NearbyAirportBannerTracker use PAGE_TYPE_RESULTS and PAGE_TYPE_FRONT_DOOR.
 */
package com.pelratra.android.appbase.tracking2

object PageTypes {
    const val PAGE_TYPE_DESTINATION = "destination"
    const val PAGE_TYPE_DETAILS = "details"
    const val PAGE_TYPE_FRONT_DOOR = "frontdoor"
    const val PAGE_TYPE_MAP_VIEW = "results-mapview"
    const val PAGE_TYPE_PRICE_FORECAST = "pricepredict"
    /**
     * Values are sent as written, so the mixed case here is part of the value.
     */
    const val PAGE_TYPE_PROVIDER_PAGE = "BookItPage"
    const val PAGE_TYPE_RESULTS = "results"
    const val PAGE_TYPE_WHISKY = "checkout"
    const val PAGE_TYPE_UNKNOWN = "unknown"
    const val PAGE_TYPE_PRICE_ALERT = "pricealert"
}
