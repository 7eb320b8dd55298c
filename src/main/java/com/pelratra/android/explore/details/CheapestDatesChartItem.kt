/*
 * Adapter row for one month's bar in the cheapest-dates chart. It carries preformatted month and
 * price text, the bar's guideline fraction, its selection state, a popup visibility value and the
 * bar click listener.
 */
package com.pelratra.android.explore.details

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class CheapestDatesChartItem(val month: String, val price: String, val guidelinePercent: Float,
                             val isSelected: Boolean, val pricePopupVisibility: Int,
                             val barClickListener: View.OnClickListener) : AdapterItem {

    // 86 is the data binding variable id for this item
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item, 86)
}
