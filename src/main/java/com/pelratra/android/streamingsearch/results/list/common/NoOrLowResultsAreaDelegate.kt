package com.pelratra.android.streamingsearch.results.list.common

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

/**
 * Binds FilterBlocksViewModel items to the no-or-low-results layout through
 * FilterBlocksViewHolder.
 */
class NoOrLowResultsAreaDelegate : BindableViewDelegate<FilterBlocksViewModel, FilterBlocksViewHolder>(
        R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2,
        FilterBlocksViewModel::class.java,
        ::FilterBlocksViewHolder)
