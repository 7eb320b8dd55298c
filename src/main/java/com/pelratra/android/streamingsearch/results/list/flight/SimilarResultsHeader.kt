/*
 * Similar-results header state, fixed at construction. When the similar results are empty, the
 * title is null and the visibility is GONE. Otherwise the title is the recommended-results string
 * and the visibility is VISIBLE.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.content.Context
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo

class SimilarResultsHeader(isSimilarResultsEmpty: Boolean, context: Context) : SimilarResultsInfo {

    override val similarResultsTitle: String?
    override val similarResultsVisibility: Int

    init {
        similarResultsTitle =
            if (isSimilarResultsEmpty) null else context.getString(R.string.FLIGHTS_NO_OR_LOW_RESULTS_RECOMMENDED)
        similarResultsVisibility = if (isSimilarResultsEmpty) View.GONE else View.VISIBLE
    }
}
