/*
 * Supplies the similar-results header title and visibility, both decided only by whether the
 * similar results list is empty.
 */
package com.pelratra.android.streamingsearch.results.list.car

import android.content.Context
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo

class SimilarResultsHeader(isSimilarResultsEmpty: Boolean, context: Context) : SimilarResultsInfo {

    /**
     * An empty list gets no title; otherwise the title is the top-cars string with the brand name
     * filled in.
     */
    override val similarResultsTitle = when {
        isSimilarResultsEmpty -> null
        else -> {
            context.getString(R.string.CARS_NO_OR_LOW_RESULTS_RECOMMENDED)
            context.getString(R.string.CARS_NO_OR_LOW_RESULTS_TOP_CARS, context.getString(R.string.BRAND_NAME))
        }
    }
    
    /**
     * Follows the same flag as the title, so the header is GONE exactly when the title is null.
     */
    override val similarResultsVisibility = if (isSimilarResultsEmpty) View.GONE else View.VISIBLE

}
