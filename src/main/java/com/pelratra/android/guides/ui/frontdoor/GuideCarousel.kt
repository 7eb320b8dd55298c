/*
 * A horizontal carousel row of guides that falls back to a single empty-state item, or to nothing,
 * when it has no guides. It also sets up the snap helper and end spacing used when the row is
 * bound.
 */
package com.pelratra.android.guides.ui.frontdoor

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.component.EdgeAwarePagerSnapHelper
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources

class GuideCarousel(context: Context,
                    val title: String,
                    private val emptyMessage: String? = null,
                    private val guides: List<GuideListItemViewModel>?,
                    // Used by the diff callback to match carousels; defaults to the title's hash
                    val key: Int = title.hashCode()) : AdapterItem {

    val snapHelper = EdgeAwarePagerSnapHelper()

    val marginItemDecoration = listOf(SpacingItemDecoration(lastItemPaddingEnd = getMarginEnd(context)))

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(layout = GuideResources.GuideLayouts.guides_caroussel_item, variableId = GuideBindingIds.viewModel)

    /**
     * For example, empty guides and an emptyMessage of "x" give one
     * GuideListEmptyCarouselViewModel, while both empty or null give an empty list.
     */
    fun getContent(): List<AdapterItem> =
        when {
            !guides.isNullOrEmpty() -> guides
            !emptyMessage.isNullOrEmpty() -> listOf(GuideListEmptyCarouselViewModel(emptyMessage))
            else -> emptyList()
        }

    /**
     * Only guides are checked, so a carousel showing its empty-message item still counts as empty.
     */
    fun isEmpty() = guides.isNullOrEmpty()

    /**
     * No end padding is added when there are no guides to scroll.
     */
    private fun getMarginEnd(context: Context): Int = if (guides.isNullOrEmpty()) 0 else context.resources.getDimensionPixelSize(GuideResources.Dimens.gap_xxxx_large)
}
