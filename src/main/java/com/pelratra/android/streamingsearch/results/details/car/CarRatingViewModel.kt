/*
 * Exposes a provider's score and its per-group policy ratings to the rating sheet layout, and
 * turns the sheet's book and close clicks into one-shot commands that the bottom sheet observes.
 */
package com.pelratra.android.streamingsearch.results.details.car

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import com.pelratra.android.streamingsearch.model.car.CarPolicy
import com.pelratra.android.streamingsearch.model.car.CarPolicyOverview
import com.pelratra.android.streamingsearch.model.car.CarPolicyScoreRanking
import com.pelratra.android.streamingsearch.model.car.CarScore

class CarRatingViewModel(
    policyOverview: CarPolicyOverview?,
    carScore: CarScore?,
    carPolicies: Array<CarPolicy>?,
    carPolicyScoreRankings: Array<CarPolicyScoreRanking>?,
    val providerLogo: String?
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_car_details_provider_rating_bottomsheet, 86)

    /**
     * Builds a new list with a single divider decoration for the given context on each call.
     */
    fun getDecorations(context: Context): List<SkippableDividerItemDecoration> =
        listOf(
            SkippableDividerItemDecoration(context, R.drawable.divider_1dp)
        )

    /**
     * Fired by the click listeners at the end of the class; the bottom sheet observes them to
     * dismiss or to open the provider site.
     */
    val closeDialogCommand: OneShotLiveData<Unit> = OneShotLiveData()
    val bookDialogCommand: OneShotLiveData<Unit> = OneShotLiveData()


    val ratingSentiment: String? = carScore?.message

    val rating: String? = carScore?.score

    /**
     * Groups without a score are dropped, and each kept group gets the full policy and ranking
     * arrays so it can resolve its policy indices and chart bar. A null overview or group list
     * gives null, not an empty list.
     */
    val ratingCategories: List<CarPolicyRatingCategory>? = policyOverview?.groups?.mapNotNull { group ->
        group.score?.let { score ->
            CarPolicyRatingCategory(
                score.toDouble(),
                group.displayScore,
                group.description,
                group.policies,
                carPolicies,
                carPolicyScoreRankings
            )
        }
    }

    val onBookClicked = View.OnClickListener { bookDialogCommand.call() }
    val onCloseClicked = View.OnClickListener { closeDialogCommand.call() }
}
