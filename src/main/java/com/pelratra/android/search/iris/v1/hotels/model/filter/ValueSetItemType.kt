/*
 * Kinds of value-set items; each filter item defaults to REGULAR_ITEM.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

enum class ValueSetItemType {
    REGULAR_ITEM,
    HOTEL,
    BRAND,
    BRAND_GROUP;
}
