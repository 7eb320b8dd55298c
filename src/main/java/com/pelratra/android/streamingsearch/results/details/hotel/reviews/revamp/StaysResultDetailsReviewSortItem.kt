package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * View model to manage sort bar which includes the sort button in the review section
 */
data class StaysResultDetailsReviewSortItem(
    val sortOptionsText: CharSequence,
    val onSortClick: () -> Unit
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            R.layout.stay_details_reviews_sort_bar_sort_item,
            // data binding variable id
            86
        )

    /**
     * Equality of this item also compares onSortClick by reference, so a rebuilt callback makes an
     * unequal item.
     */
    fun onSortClicked() {
        onSortClick()
    }
}
