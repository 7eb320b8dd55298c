/*
 * Adapter row for a section header in the reorder list; it carries how many entries it holds, and
 * deletion reports that count.
 */
package com.pelratra.android.guides.ui.reorder.items

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.R

class DraggableSectionItem(val title: String, override val entriesCount: Int, id: String) : GuideDraggableItem(id) {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.guide_draggable_section_list_item, BR.viewModel)
}
