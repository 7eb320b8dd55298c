package com.pelratra.android.search.filters.ui

import android.content.Context
import com.pelratra.android.search.filters.model.PriceRangeFilter

/**
 * Shared contract for price range labels; the currency code is passed separately from the filter.
 */
interface PriceLabelFormatter {

    /**
     * Generates the label for a price range filter
     *
     * @param context     Resource provider
     * @param filter      The filter to get the label from
     * @param currencyCode The currency used for the label
     */
    fun generateLabelForPrice(context: Context, filter: PriceRangeFilter?, currencyCode: String?): String?
}
