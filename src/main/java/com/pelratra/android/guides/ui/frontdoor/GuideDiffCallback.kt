/*
 * Decides, for a tab's list adapter, which front door rows are the same row and whether their
 * contents changed. Carousels are matched by key and compared guide by guide, while any other pair
 * only matches as the same instance.
 */
package com.pelratra.android.guides.ui.frontdoor

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindingDiffCallback

class GuideDiffCallback(oldList: List<AdapterItem>, newList: List<AdapterItem>) : BindingDiffCallback<AdapterItem>(oldList, newList) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val a = oldList[oldItemPosition]
        val b = newList[newItemPosition]
        // Two carousels with the same key, which defaults to the title hash, count as one row even
        // if their guides differ.
        return if (a is GuideCarousel && b is GuideCarousel) a.key == b.key else a === b
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var areEqual = false
        val a = oldList[oldItemPosition]
        val b = newList[newItemPosition]
        if (a is GuideCarousel && b is GuideCarousel) {
            var areSameTitle = true
            a.getContent().forEachIndexed { index, aGuide ->
                if (b.getContent().size > index) {
                    val bGuide = b.getContent()[index]
                    if (aGuide is GuideListItemViewModel && bGuide is GuideListItemViewModel) {
                        if (aGuide.key == bGuide.key) {
                            // Side effect: when the keys match, the new guide takes the old
                            // guide's image URL.
                            bGuide.imageUrl = aGuide.imageUrl
                            areSameTitle = areSameTitle && aGuide.isLiked == bGuide.isLiked
                        } else {
                            areSameTitle = false
                        }
                    } else {
                        areSameTitle = false
                    }
                } else {
                    areSameTitle = false
                }
            }
            // The loop only walks the old content, so extra guides in the new carousel are caught
            // here; 2 old and 3 new matching guides give false.
            areEqual = (areSameTitle && a.getContent().size == b.getContent().size)
        } else {
            areEqual = (a == b)
        }
        return areEqual
    }
}
