/*
 * Declares the two lists of filters that a hotel filter set exposes.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

interface HotelFilterSet {

    val valueSetFilters: List<IrisValueSetFilter>
    val rangeFilters: List<IrisRangeFilter>

}
