/*
 * Contract for turning hotel search filter state into short display labels. It extends the price
 * label contract with stays labels for location, review options and star options.
 */
package com.pelratra.android.hotels.search

import android.content.Context
import com.pelratra.android.search.filters.ui.PriceLabelFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter

interface HotelFilterLabelGenerator : PriceLabelFormatter {

    /**
     * Restated from PriceLabelFormatter so hotel implementations declare it next to the stays
     * labels. Every filter input and every result here is nullable.
     */
    override fun generateLabelForPrice(context: Context, filter: PriceRangeFilter?, currencyCode: String?): String?

    fun generateLabelForStaysLocation(context: Context, filter: HotelLocationFilter?): String?

    fun generateLabelForStaysReviews(context: Context, filter: List<OptionFilter>?): String?

    fun generateLabelForStaysStars(context: Context, isStarsProhibited: Boolean, filter: List<OptionFilter>?): String?
}
