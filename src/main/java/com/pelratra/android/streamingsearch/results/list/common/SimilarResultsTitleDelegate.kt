/*
 * Adapter delegate that inflates the similar-results title layout for SimilarResultsInfo items and
 * creates a SimilarResultsTitleViewHolder for each.
 */
package com.pelratra.android.streamingsearch.results.list.common

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

class SimilarResultsTitleDelegate : BindableViewDelegate<SimilarResultsInfo, SimilarResultsTitleViewHolder>(
        R.layout.streamingsearch_results_listitem_similar_results_title_v2,
        SimilarResultsInfo::class.java,
        ::SimilarResultsTitleViewHolder
)
