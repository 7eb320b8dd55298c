/*
 * Holds one scored policy group for the provider rating sheet: the raw rating, a scaled integer
 * for progress bindings, the policy rows that the group's indices point to, and a bar style taken
 * from the score rankings.
 */
package com.pelratra.android.streamingsearch.results.details.car

import androidx.databinding.ObservableInt
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.model.car.CarPolicy
import com.pelratra.android.streamingsearch.model.car.CarPolicyScoreRanking
import com.pelratra.android.streamingsearch.model.car.RatingColor
import kotlin.math.roundToInt

class CarPolicyRatingCategory(
    val rating: Double,
    val ratingDisplayValue: String?,
    val description: String?,
    val policies: List<Int>?,
    carPolicies: Array<CarPolicy>?,
    private val carPolicyScoreRankings: Array<CarPolicyScoreRanking>?,
    val ratingPerCent: ObservableInt = ObservableInt((rating * RATING_MULTIPLIER).roundToInt())
) : AdapterItem {

    companion object {
        /**
         * Scales the rating for the ratingPerCent default, which rounds the product, so a rating
         * of 8.6 becomes 86.
         */
        const val RATING_MULTIPLIER = 10
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_car_details_provider_rating_category_item, 86)

    /**
     * Each entry of policies is an index into carPolicies; an index out of range or a null array
     * still yields an item with null description and quality, because let runs on the null value
     * too.
     */
    val carPolicyItems: List<CarPolicyItem>? = policies?.map { policyIndex ->
        carPolicies?.getOrNull(policyIndex).let {
            CarPolicyItem(it?.description, it?.quality)
        }
    }

    /**
     * Takes the first ranking, in array order, whose upperBound is non-null and at least the
     * rating, so with bounds 5 then 8 a rating of 6.5 picks the second; returns null when no bound
     * fits or the rankings are absent.
     */
    fun getChartBar(): Int? = carPolicyScoreRankings?.let { rankings ->
        rankings.firstOrNull {
            it.upperBound != null && rating <= it.upperBound
        }?.let {
            RatingColor.fromColorKey(it.name).progressBar
        }
    }
}
