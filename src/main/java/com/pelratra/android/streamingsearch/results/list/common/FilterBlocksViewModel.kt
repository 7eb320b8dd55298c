/*
 * Contract for the no-or-low-results area: header texts and an icon, a clear-all action whose
 * visibility is a View visibility constant, and what is needed to set up an inner RecyclerView,
 * whose layout manager is built from a Context and may be null.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem

interface FilterBlocksViewModel {

    val momondoIconResId: Int

    val explanationTitleText: CharSequence?

    val explanationSubtitleText: CharSequence?

    val clearAllButtonVisibility: Int

    val onClearAllButtonClick: View.OnClickListener

    val items: List<AdapterItem>

    val recyclerViewItemDecorations: List<RecyclerView.ItemDecoration>

    fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager?

}
