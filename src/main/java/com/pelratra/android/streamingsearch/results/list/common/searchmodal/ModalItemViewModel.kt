package com.pelratra.android.streamingsearch.results.list.common.searchmodal

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * One row of the modal list. iconUrl is already resized by ResultsListViewModel.
 */
class ModalItemViewModel(
    val title: String?,
    val body: String?,
    val iconUrl: String?,
) : AdapterItem {
    // 86 is the data binding variable id the item layout is bound with
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.search_modal_item, 86)
}
