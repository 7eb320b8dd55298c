/*
 * Builds the data for the reviews score chart. The four header strings pass through unchanged, and
 * each per-type score that has both a type and a score becomes one bar item.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import kotlin.math.roundToInt

data class StayResultDetailsReviewsScoreChartViewModel(
    val rating: String,
    val scoreMax: String,
    val evaluation: String,
    val description: String,
    private val scoresByType: List<StayResultDetailsReviewScore>?
) {

    companion object {
        private const val SCORE_MULTIPLIER = 10
    }
    /**
     * Entries without a type or a score are dropped first, so the !! calls in toViewModel cannot
     * fail. A null list gives null.
     */
    val scores = scoresByType?.filter { it.type != null && it.score != null }
        ?.map { toViewModel(it) }

    /**
     * Checks the unfiltered list, so the chart still shows when every entry is later dropped.
     */
    val reviewChartVisibility = if (scoresByType.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * A score of 8.47 gives a bar value of round(84.7) = 85. Its label is localizedScore, or
     * "8.47" when localizedScore is null.
     */
    private fun toViewModel(appReviewScore: StayResultDetailsReviewScore): AdapterItem =
        StayResultDetailsReviewsScoreBarViewModel(
            appReviewScore.localizedScore ?: appReviewScore.score!!.toString(),
            appReviewScore.type!!.localizedName,
            (appReviewScore.score!! * SCORE_MULTIPLIER).roundToInt()
        )

}
