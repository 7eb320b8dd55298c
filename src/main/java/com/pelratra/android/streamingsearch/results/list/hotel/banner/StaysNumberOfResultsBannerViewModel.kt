/*
 * Formats the result count and the night count into one summary string. It then passes that string
 * to makeSubstringBold to get the styled text shown by the number-of-results banner.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.text.SpannableString
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils

/**
 * The two texts default to plural lookups on their counts, so numberOfResults 1 picks the singular
 * form. If a caller passes both texts, the counts are not used at all.
 */
class StaysNumberOfResultsBannerViewModel(
    numberOfNights: Int,
    numberOfResults: Int,
    context: Context,
    resultsText: String = context.resources.getQuantityString(R.plurals.NUMBER_OF_HOTEL_RESULTS, numberOfResults, numberOfResults),
    nightsText: String = context.resources.getQuantityString(R.plurals.TRIP_NUMBER_OF_NIGHTS, numberOfNights, numberOfNights),
) : AdapterItem {
    val searchSummaryText: SpannableString

    init {
        // Both texts fill the format string in order: results first, then nights.
        val summaryText = context.getString(R.string.HOTELS_SEARCH_NUMBER_OF_RESULTS, resultsText, nightsText)
        searchSummaryText = TextViewUtils.makeSubstringBold(summaryText)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_number_of_results_banner, BR.model)
}
