/*
 * Adapter row for one cheapest-date suggestion. It turns a PricePrediction into display-ready
 * strings, so the bound layout only reads the date, the price and the click listener. The public
 * constructor does the formatting, and the private one only stores the results.
 */
package com.pelratra.android.explore.details

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.PricePrediction

class CheapestDateItem private constructor(val date: String, val price: String,
                                           val clickListener: View.OnClickListener) : AdapterItem {

    constructor(context: Context, prediction: PricePrediction, priceFormatter: PriceFormatter,
                currencyCode: String, clickListener: View.OnClickListener) : this(
            DateRangeFormatter(context, prediction.startLocalDate, prediction.endLocalDate,
                    true, false).formatDates(),
            prediction.minPrice?.let {
                // minPrice is cut to an Int before it is formatted, so 129.9 becomes 129. A null
                // minPrice gives an empty price string instead.
                priceFormatter.formatPriceRounded(it.toInt(), currencyCode)
            } ?: "",
            clickListener)

    // 86 is the data binding variable id for this item
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.explore_map_bottom_sheet_cheapest_dates_item, 86)
}
