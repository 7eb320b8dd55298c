/*
 * Adapter row for a section heading shown during reordering, with an id and title bound as
 * viewModel; unlike GuideDraggableItem it has no drag or delete callbacks.
 */
package com.pelratra.android.guides.ui.reorder.items

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.R

class ReorderingSectionItem(val id: String, val title: String) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.guide_reordering_section_list_item, BR.viewModel)
}
