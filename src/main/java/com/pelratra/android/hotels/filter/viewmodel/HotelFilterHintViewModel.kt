/*
 * Immutable data holder that implements FilteredHintItem by returning its constructor values
 * unchanged.
 */
package com.pelratra.android.hotels.filter.viewmodel

import android.view.View
import com.pelratra.android.streamingsearch.results.list.FilteredHintItem

data class HotelFilterHintViewModel(private val cheaperCount: Int, private val cheapestHiddenPrice: String?, private val clickAction: View.OnClickListener) : FilteredHintItem {

    override fun getCheaperCount(): Int = cheaperCount

    /**
     * Returns null when no hidden price was supplied.
     */
    override fun getCheapestHiddenPrice(): String? = cheapestHiddenPrice

    override fun getClickAction(): View.OnClickListener = clickAction
}
