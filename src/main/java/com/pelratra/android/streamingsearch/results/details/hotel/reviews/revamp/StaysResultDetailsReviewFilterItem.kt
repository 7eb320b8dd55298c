/*
 * Describes one reviewer-type filter entry in the reviews sort bar list, with its review count and
 * selection flag, and reports its reviewer type to the supplied callback when clicked.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

data class StaysResultDetailsReviewFilterItem(
    val reviewerType: StayResultDetailsReviewerType,
    val reviewCount: Int,
    var isSelected: Boolean,
    private val onFilterUpdate: (StayResultDetailsReviewerType) -> Unit
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            R.layout.stay_details_reviews_sort_bar_filter_item,
            // data binding variable id
            86
        )

    val category = reviewerType.localizedName

    /**
     * Passes only the reviewer type and leaves isSelected unchanged, so the callback's owner
     * decides the new selection.
     */
    fun onFilterItemClicked() {
        onFilterUpdate(reviewerType)
    }
}
