/*
 * Model bound to the rating breakdown sheet layout. It turns the category map into RatingCategory
 * rows and exposes a one-shot close command that both buttons fire.
 */
package com.pelratra.android.streamingsearch.results.details.car

import android.view.View
import com.pelratra.android.BR
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.streamingsearch.model.car.CarAgencyOverallScore

class RatingBreakdownViewModel(val rating: String?, val agencyLogo: String?, val ratingSentiment: String?, val numberOfReviews: String?, ratingBreakDown: HashMap<String, CarAgencyOverallScore>?) : AdapterItem {

    companion object{
        const val NO_RATING_SCORE = 0.0
    }

    val closeDialogCommand = OneShotLiveData<Unit>()
    /**
     * Map keys are dropped and the row order follows HashMap iteration. A null map gives null, and
     * a missing score becomes 0.0.
     */
    val ratingCategories = ratingBreakDown?.map {
        val value = it.value
        RatingCategory(value.score ?: NO_RATING_SCORE, value.displayScore, value.description)
    }

    /**
     * The bottom sheet observes this command and dismisses itself when it fires.
     */
    val onDoneClicked = View.OnClickListener { closeDialogCommand.call() }
    val onCloseClicked = View.OnClickListener { closeDialogCommand.call() }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.car_details_agency_rating_breakdown_bottomsheet, BR.viewModel)
    }
}
