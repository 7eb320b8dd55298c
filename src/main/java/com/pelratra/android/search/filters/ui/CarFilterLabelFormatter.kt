package com.pelratra.android.search.filters.ui

import android.content.Context
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter

/**
 * Cars-specific formatter; it redeclares the inherited price label and adds passenger and bag
 * labels, which take a plain RangeFilter rather than a PriceRangeFilter.
 */
interface CarFilterLabelFormatter : PriceLabelFormatter {

    /**
     * Generates the label for a price range filter of the cars module.
     *
     * @param context  Resource provider
     * @param filter The filter to get the label from
     * @param currencyCode  The currency used for the label
     */
    override fun generateLabelForPrice(context: Context, filter: PriceRangeFilter?, currencyCode: String?) : String?

    /**
     * Generates the label for a passengers range filter of the cars module.
     *
     * @param context  Resource provider
     * @param filter The filter to get the label from
     */
    fun generateLabelForCarsPassengers(context: Context, filter : RangeFilter?) : String?

    /**
     * Generates the label for a bags range filter of the cars module.
     *
     * @param context  Resource provider
     * @param filter The filter to get the label from
     */
    fun generateLabelForCarsBags(context: Context, filter : RangeFilter?) : String?
}
