/*
 * Adapter row for a note entry in the reorder list, showing the entry's description as its title
 * and binding itself as viewModel to the note layout.
 */
package com.pelratra.android.guides.ui.reorder.items

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBookEntry

class DraggableNoteItem(guideBookEntry: GuideBookEntry) : GuideDraggableItem(guideBookEntry.id) {

    val title = guideBookEntry.description

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.guide_draggable_note_list_item, BR.viewModel)
    }
}
