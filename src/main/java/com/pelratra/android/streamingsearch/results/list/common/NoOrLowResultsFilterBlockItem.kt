/*
 * Supplies one adapter row showing the given block text; tapping the row passes the tapped view's
 * context to the caller's callback, and the row binds through the layout named in
 * getBindingGenerator.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class NoOrLowResultsFilterBlockItem(
        override val blockText: CharSequence?,
        onBlockClick: (context: Context) -> Unit
) : AdapterItem, DropFilterViewModel {

    override val onClickListener: View.OnClickListener = View.OnClickListener {
        onBlockClick(it.context)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.streamingsearch_results_listitem_no_or_low_results_filter_v2, 38)

}
