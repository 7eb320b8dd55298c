/*
 * Inflates the review-details layout into this LinearLayout and binds a ReviewsLegendViewModel to
 * it.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.HotelReviewDetailsBinding

class HotelDetailsReviewsInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: HotelReviewDetailsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.hotel_details_review_details,
        this,
        true
    )

    /**
     * Until this runs, the binding has no view model; the lifecycle owner lets the binding observe
     * LiveData in its expressions for as long as that owner is active.
     */
    fun setViewModel(viewModel: ReviewsLegendViewModel, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
    }
}
