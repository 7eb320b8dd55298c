package com.pelratra.android.streamingsearch.results.list.common

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

/**
 * Binds FilterBlocksViewModel items (the filter blocks of the no-or-low-results area) to their
 * layout through FilterBlocksViewHolder.
 */
class FilterBlocksDelegate : BindableViewDelegate<FilterBlocksViewModel, FilterBlocksViewHolder>(
        R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2,
        FilterBlocksViewModel::class.java,
        ::FilterBlocksViewHolder)
