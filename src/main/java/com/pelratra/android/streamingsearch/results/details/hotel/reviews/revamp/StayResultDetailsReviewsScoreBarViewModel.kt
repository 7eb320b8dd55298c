package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * One score bar; score arrives already scaled by ten, e.g. 8.4 becomes 84.
 */
data class StayResultDetailsReviewsScoreBarViewModel(
    val localizedScore: CharSequence,
    val localizedName: CharSequence,
    val score: Int
) : AdapterItem {
    // 86 is the data binding variable id of the score bar layout
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(
        R.layout.stay_details_reviews_score_bar,
        86
    )
}
