/*
 * Provides the title and the visibility for the similar-results header row, both derived from one
 * flag at construction.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo

class StaysSimilarResultsViewModel(isSimilarResultsEmpty: Boolean, context: Context) : AdapterItem, SimilarResultsInfo {
    /**
     * Empty similar results give a null title and a GONE row. Otherwise the title comes from a
     * string resource and the row is VISIBLE, so the two properties always agree.
     */
    override val similarResultsTitle: String? = if (isSimilarResultsEmpty) null else context.getString(R.string.STAYS_NO_OR_LOW_RESULTS_RECOMMENDED)
    override val similarResultsVisibility: Int = if (isSimilarResultsEmpty) View.GONE else View.VISIBLE

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_results_listitem_similar_results_title_v2, BR.model)
}
