/*
 * Names the property filters, each paired with a short key string.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

enum class PropertyFilter(val key: String) {
    PROPERTIES_WITHOUT_PHOTOS("noPhotos"),
    PROPERTIES_WITHOUT_PRICE("noPrice"),
    GOOD_DEALS("dealsOnly")
}
