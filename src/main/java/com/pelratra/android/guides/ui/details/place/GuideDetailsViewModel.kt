/*
 * Builds the footer row of a guide detail list, holding the road trip carousel and the guide's
 * tags as child adapter items. Construction pushes the footer's guide book into the shared
 * carousel model. Add-tag, delete-tag and clone clicks are forwarded to the callbacks given.
 */
package com.pelratra.android.guides.ui.details.place

import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.models.GuideTag
import com.pelratra.android.guides.roadtrips.RoadTripCarouselViewModel
import com.pelratra.android.guides.ui.details.models.GuideDetailFooter

class GuideDetailsViewModel(item: GuideDetailFooter,
                            val roadTripCarouselVisible: Boolean,
                            val editable: Boolean,
                            private val layoutId: Int,
                            val roadTripsDiscoveryViewModel: RoadTripCarouselViewModel,
                            private val addTagAction: () -> Unit,
                            private val deleteTagAction: (GuideTag) -> Unit,
                            private val cloneGuideAction: () -> Unit,
                            tags: List<GuideTag>? = null,
                            app: Application) : DetailRow<GuideDetailFooter>(item) {

    val editButtonVisible = !editable
    val editTagsVisible = editable
    val items: List<AdapterItem> = listOf(roadTripsDiscoveryViewModel)
    /**
     * Null tags give an empty list; each tag row gets the delete callback and the editable flag.
     */
    val tagItems: List<AdapterItem> = toTagsItemViewModel(tags)
    /**
     * Resolved to pixels once at construction: gap_xxx_large when editable, gap_base otherwise.
     */
    val tagListMarginStart = app.resources.getDimensionPixelSize(if (editable) GuideResources.Dimens.gap_xxx_large else GuideResources.Dimens.gap_base)

    init {
        // Runs on every construction, so the passed carousel model is updated with this footer's
        // guide book before the row is bound.
        roadTripsDiscoveryViewModel.update(item.guideBook)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
            AdapterItem.BindingGenerator(layoutId, GuideBindingIds.model)

    override val id: String
        get() = item.id

    private fun toTagsItemViewModel(tags: List<GuideTag>?): List<AdapterItem> = tags
            ?.map { GuideTagItemViewModel(it, deleteTagAction, editable) }
            ?: emptyList()

    /**
     * Builds a new FlexboxLayoutManager on each call, with fixed direction, wrap and justify
     * settings.
     */
    fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager = FlexboxLayoutManager(context).apply {
        flexDirection = 0
        flexWrap = 1
        justifyContent = 2
    }

    fun onAddTagClicked() {
        addTagAction.invoke()
    }

    fun onCloneGuideClicked() {
        cloneGuideAction.invoke()
    }
}
