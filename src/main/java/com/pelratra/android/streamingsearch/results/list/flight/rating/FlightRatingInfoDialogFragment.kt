/*
 * Shows a dialog that explains how one flight result rates against the cheapest and quickest
 * results. newInstance packs the three results into the fragment arguments. onCreateDialog
 * inflates a data-bound layout, reads the results back and passes them through a
 * FlightRatingInteractor into a FlightRatingInfoViewModel, whose strings the layout binds to. The
 * view model must be updated before it is set on the binding, because its text properties are
 * lateinit.
 */
package com.pelratra.android.streamingsearch.results.list.flight.rating

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.FlightRatingInfoBinding

class FlightRatingInfoDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "com.pelratra.android.streamingsearch.results.list.flight.rating.FlightRatingInfoDialogFragment"
        private const val TARGET_RESULT = "TARGET_RESULT"
        private const val CHEAPEST_RESULT = "CHEAPEST_RESULT"
        private const val QUICKEST_RESULT = "QUICKEST_RESULT"

        /**
         * Use this factory instead of the constructor. The results go into the arguments bundle,
         * which the framework restores when it recreates the fragment, and setupViewModel throws
         * if any of the three results is missing.
         */
        @JvmStatic
        fun newInstance(targetResult: RateableFlightResult, cheapestResult: RateableFlightResult, quickestResult: RateableFlightResult): FlightRatingInfoDialogFragment {
            return FlightRatingInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(TARGET_RESULT, targetResult)
                    putParcelable(CHEAPEST_RESULT, cheapestResult)
                    putParcelable(QUICKEST_RESULT, quickestResult)
                }
            }
        }
    }

    private fun setupViewModel(): FlightRatingInfoViewModel {
        val viewModel = ViewModelProviders.of(this).get(FlightRatingInfoViewModel::class.java)
        val targetResult: RateableFlightResult? = arguments?.getParcelable(TARGET_RESULT)
        val cheapestResult: RateableFlightResult? = arguments?.getParcelable(CHEAPEST_RESULT)
        val quickestResult: RateableFlightResult? = arguments?.getParcelable(QUICKEST_RESULT)
        if (targetResult != null && cheapestResult != null && quickestResult != null) {
            // If the fragment has no context, update is skipped and the view model's lateinit
            // strings stay unset.
            context?.let { viewModel.update(it, FlightRatingInteractor(targetResult, cheapestResult, quickestResult)) }
        } else {
            throw IllegalStateException("Missing target, cheapest or quickest results")
        }
        return viewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<FlightRatingInfoBinding>(LayoutInflater.from(activity), R.layout.fragment_dialog_flight_rating_info, null, false)
        binding.viewModel = setupViewModel()
        return AlertDialog.Builder(requireActivity())
                .setView(binding.root)
                .setPositiveButton(R.string.OK, null)
                .create()
    }
}
