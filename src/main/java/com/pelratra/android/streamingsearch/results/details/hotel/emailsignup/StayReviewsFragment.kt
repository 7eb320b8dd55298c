/*
 * Hosts the stay reviews screen and keeps its own reviews view model in step with the view model
 * it shares with the activity. Reviews responses, search results, sort choices and clear requests
 * from the shared model are pushed into the reviews model. Page count changes, sort-picker
 * requests and retries go back out the other way. Observers are registered in onViewCreated after
 * binding and are tied to the view lifecycle.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.StayDetailsReviewsFragmentBinding
import com.pelratra.android.streamingsearch.results.details.hotel.StayDetailsViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.ReviewSortOptionBottomSheet
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StayReviewsFragment : BaseFragment() {

    companion object {
        const val TAG = "StaysDetailsReviewsFragment"
    }

    /**
     * Assigned in onCreateView; reading it any earlier throws.
     */
    private lateinit var binding: StayDetailsReviewsFragmentBinding

    /**
     * Koin scopes this model to the fragment, while activityModel is shared through the activity.
     */
    private val reviewsViewModel: StayResultDetailsReviewsViewModel by viewModel()

    private val activityModel: StayDetailsViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.stay_details_reviews_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = reviewsViewModel
        // Lets LiveData used in the layout update the views while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        setupObservers()
    }

    private fun setupObservers() {
        activityModel.irisReviewsResponse.observe(viewLifecycleOwner) { reviewDetails ->
            reviewsViewModel.onReviewsReceived(reviewDetails)
        }

        activityModel.hotelSearchResult.observe(viewLifecycleOwner) {
            // Reads whatever reviews response is current at that moment, which may still be null,
            // and a later reviews update does not rerun this chart fill.
            reviewsViewModel.populateScoreChart(it?.ratingData, activityModel.irisReviewsResponse.value)
        }

        reviewsViewModel.currentPageCount.observe(viewLifecycleOwner) {
            // postValue queues the change, so the shared page count updates on a later main-thread
            // pass rather than at once.
            activityModel.irisReviewsPageCount.postValue(it)
        }

        activityModel.irisReviewsSortType.observe(viewLifecycleOwner) {
            // The shared sort choice is copied into the reviews model, again through a queued
            // postValue.
            reviewsViewModel.currentSortOption.postValue(it)
        }

        activityModel.clearIrisReviewBuckets.observe(viewLifecycleOwner) {
            reviewsViewModel.clearBuckets()
        }

        reviewsViewModel.selectSortTypeCommand.observe(viewLifecycleOwner) {
            // The sort options come from the current reviews response, and the sheet receives null
            // if no response has arrived yet.
            ReviewSortOptionBottomSheet.show(parentFragmentManager, it, activityModel.irisReviewsResponse?.value?.availableSorts)
        }

        reviewsViewModel.retryCommand.observe(viewLifecycleOwner) {
            // The retry command's value is handed to the shared model's retryGetIrisReviews.
            activityModel.retryGetIrisReviews(it)
        }
    }

}
