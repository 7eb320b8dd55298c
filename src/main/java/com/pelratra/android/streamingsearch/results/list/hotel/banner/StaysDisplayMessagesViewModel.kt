/*
 * Wraps a list of search display messages as one banner row that owns a nested list of per-message
 * view models. The child items start empty and are built only in onBound, using the bound view's
 * context, so each bind rebuilds all of them. The decorations give the nested list a small bottom
 * spacing.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.search.common.model.SearchDisplayMessage

class StaysDisplayMessagesViewModel(private val messages: List<SearchDisplayMessage>, context: Context) : BindableItem {
    val decorations: List<SpacingItemDecoration>

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_multiple_display_messages_banner, BR.model)

    /**
     * Exposed as read-only LiveData but created as MutableLiveData, because onBound casts it back
     * in order to set the value. Changing this initializer to another LiveData type would break
     * that cast.
     */
    val items: LiveData<List<AdapterItem>> = MutableLiveData<List<AdapterItem>>(emptyList())

    init {
        decorations = listOf(SpacingItemDecoration(paddingBottom = context.resources.getDimensionPixelSize(R.dimen.gap_small)))
    }

    override fun onBound(itemView: View, itemPosition: Int) {
        val context = itemView.context
        (items as MutableLiveData).value = messages.map { StaysDisplayMessageViewModel(it, context) }
    }

}
