/*
 * Row model for one rating category, which binds itself as viewModel to the category item layout.
 */
package com.pelratra.android.streamingsearch.results.details.car

import com.pelratra.android.BR
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import kotlin.math.roundToInt

/**
 * ratingPerCent defaults to the rating times ten, rounded, so 7.84 gives 78 and an unscored 0.0
 * gives 0.
 */
class RatingCategory(val rating: Double, val ratingDisplayValue: String?, val description: String?,  val ratingPerCent: Int? = (rating * RATING_MULTIPLIER).roundToInt()): AdapterItem {

    companion object {
        const val RATING_MULTIPLIER = 10
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.car_detaills_agency_rating_category_item, BR.viewModel)
    }
}
