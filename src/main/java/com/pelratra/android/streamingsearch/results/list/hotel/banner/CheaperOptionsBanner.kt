/*
 * Builds a list item telling the user that cheaper results or booking options are hidden by
 * filters. The hint text is resolved and parsed from markup once, at construction, and clicks go
 * to a caller-supplied action with the clicked view's context.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils

class CheaperOptionsBanner(cheaperCount: Int,
                           cheapestHiddenPrice: String, private val onClickAction: (Context) -> Unit, context: Context) : AdapterItem {

    val hintText: CharSequence

    init {
        // A positive count selects the plural string, with the count passed both as quantity and
        // as first format argument. For example, 3 gives the plural form formatted with 3 and the
        // price. Zero or a negative count falls back to the count-free string.
        val hintTextWithMarkup: String = if (cheaperCount > 0) {
            context.resources.getQuantityString(R.plurals.CHEAPER_RESULTS_FILTERED_COUNT_HINT, cheaperCount, cheaperCount, cheapestHiddenPrice)
        } else {
            context.resources.getString(R.string.CHEAPER_BOOKING_OPTIONS_FILTERED_HINT, cheapestHiddenPrice)
        }
        this.hintText = StringUtils.fromHtml(hintTextWithMarkup)
    }

    override fun getBindingGenerator(): BindingGenerator {
        return BindingGenerator(R.layout.search_stays_results_listitem_cheaper_options_filtered_banner, BR.item)
    }

    fun onItemClicked(view: View) = onClickAction.invoke(view.context)
}
