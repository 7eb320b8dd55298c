package com.pelratra.android.hotels.filter.viewmodel

import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.PropertyVisibility

/**
 * As a data class, two instances are equal only when all seven fields match, so equality also
 * depends on how HotelFilterData defines equals.
 */
data class NoOrLowResultsData(
        /** Visible results count. */
        val visibleResultsCount: Int,
        /** Whether there are no similar results. */
        val isSimilarResultsEmpty: Boolean,
        /** Filter information. */
        val filterData: HotelFilterData,
        /** Currency code, if known. */
        val currencyCode: String?,
        /** Whether the stars filter is prohibited. */
        val isStarsProhibited: Boolean,
        /** Whether metric units are used. */
        val isMetricUnits: Boolean,
        /** Visibility of the properties. */
        val status: PropertyVisibility
)
