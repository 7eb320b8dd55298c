/*
 * Adapter row for a place entry in the reorder list, exposing the name, description, type icon and
 * first photo to the place layout, which binds it as viewModel.
 */
package com.pelratra.android.guides.ui.reorder.items

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.toViewType

class DraggablePlaceItem(guideBookEntry: GuideBookEntry) : GuideDraggableItem(guideBookEntry.id) {

    val title = guideBookEntry.placeName
    val description = guideBookEntry.description
    val icon: Int
    /**
     * Null when the entry has no photo list or the list is empty.
     */
    val imageUrl = guideBookEntry.placePhotos?.getOrNull(0)?.url
    val imagePlaceholderResId = R.drawable.guide_place_placeholder

    init {
        // Throws if placeType or its type is null.
        icon = guideBookEntry.placeType?.type!!.toViewType().icon
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.guide_draggable_place_list_item, BR.viewModel)
    }
}
