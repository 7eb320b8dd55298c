package com.pelratra.android.explore.frontdoor

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * One legend row; scale lies in (0, 1] when built by ExploreCasesDataSource.
 */
class ExploreLabelViewModel (
        val scale: Float,
        val label: String
) : AdapterItem {
    // 86 is the data-binding variable id used by the item layout
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.explore_map_legend_list_item, 86)
}
