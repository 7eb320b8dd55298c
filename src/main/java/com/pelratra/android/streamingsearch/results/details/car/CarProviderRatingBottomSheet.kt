/*
 * Shows a provider's rating breakdown in a bottom sheet and hands a booking click back to the
 * results activity. show packs the provider, logo, day count, policies and score rankings into the
 * fragment arguments, and onSaveInstanceState writes the same keys, so setViewModel can read
 * whichever bundle is present. onCreateView must store the binding before onViewCreated, which
 * builds a CarRatingViewModel, binds it and observes its close and book commands. A book command
 * must pass a one-second debounce before it notifies the activity and dismisses the sheet.
 */
package com.pelratra.android.streamingsearch.results.details.car

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.cart.getActionLabel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.StreamingsearchCarDetailsProviderRatingBottomsheetBinding
import com.pelratra.android.streamingsearch.model.car.CarPolicy
import com.pelratra.android.streamingsearch.model.car.CarPolicyScoreRanking
import com.pelratra.android.streamingsearch.model.car.CarProvider

class CarProviderRatingBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_CAR_PROVIDER = "KEY_CAR_PROVIDER"
        private const val KEY_PROVIDER_LOGO = "KEY_PROVIDER_LOGO"
        private const val KEY_DAYS_COUNT = "KEY_DAYS_COUNT"
        private const val KEY_CAR_POLICIES = "KEY_CAR_POLICIES"
        private const val KEY_CAR_POLICY_SCORE_RANKINGS = "KEY_CAR_POLICY_SCORE_RANKINGS"
        /**
         * Minimum gap in milliseconds between two accepted book clicks in openProviderSite.
         */
        private const val DEBOUNCE_TIME_MSEC = 1000
        private const val TAG = "com.pelratra.android.streamingsearch.results.details.car.CarAgencyRatingBottomSheet"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            carProvider: CarProvider,
            providerLogo: String?,
            daysCount: Int,
            carPolicies: Array<CarPolicy>,
            carPolicyScoreRankings: Array<CarPolicyScoreRanking>
        ) {
            // Values go into arguments rather than constructor parameters so the fragment
            // framework can hand them back when it recreates the sheet.
            CarProviderRatingBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CAR_PROVIDER, carProvider)
                    putString(KEY_PROVIDER_LOGO, providerLogo)
                    putInt(KEY_DAYS_COUNT, daysCount)
                    putParcelableArray(KEY_CAR_POLICIES, carPolicies)
                    putParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS, carPolicyScoreRankings)
                }
            }.show(fragmentManager, TAG)
        }
    }

    private lateinit var binding: StreamingsearchCarDetailsProviderRatingBottomsheetBinding

    private var provider: CarProvider? = null

    /**
     * Elapsed-realtime stamp of the last accepted book click; starting at zero lets the first
     * click through.
     */
    private var lastClickTimeMillis: Long = 0L

    private var providerLogo: String? = null
    private var daysCount: Int = 0
    /**
     * These defaults are overwritten in setViewModel, and the casts there can leave them null.
     */
    private var carPolicies: Array<CarPolicy>? = arrayOf()
    private var carPolicyScoreRankings: Array<CarPolicyScoreRanking>? = arrayOf()

    private var viewModel: CarRatingViewModel? = null

    /**
     * The listener runs on every show, so the expanded state is applied again each time the dialog
     * appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        // show the sheet fully expanded on a transparent container
        setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.apply {
                setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Passes false so the fragment framework, not the inflater, attaches the root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StreamingsearchCarDetailsProviderRatingBottomsheetBinding.inflate(inflater, container, false).also {
            // binding is lateinit, so it has to be set here before onViewCreated reaches
            // setViewModel.
            binding = it
        }.root

    /**
     * Writes the current field values under the same keys as the arguments, so a recreated sheet
     * restores them from saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelable(KEY_CAR_PROVIDER, provider)
            putString(KEY_PROVIDER_LOGO, providerLogo)
            putInt(KEY_DAYS_COUNT, daysCount)
            putParcelableArray(KEY_CAR_POLICIES, carPolicies)
            putParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS, carPolicyScoreRankings)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel(savedInstanceState)
    }

    private fun setViewModel(savedInstanceState: Bundle?) {
        with(savedInstanceState) {
            // Saved state takes priority over the arguments; on first creation there is no saved
            // state and requireArguments throws if no arguments were set.
            if (this != null) {
                provider = getParcelable(KEY_CAR_PROVIDER)
                providerLogo = getString(KEY_PROVIDER_LOGO)
                daysCount = getInt(KEY_DAYS_COUNT)
                // The as? casts leave the field null instead of throwing when the stored array
                // does not have the expected type, and that null is passed on to the view model.
                carPolicies = getParcelableArray(KEY_CAR_POLICIES) as? Array<CarPolicy>
                carPolicyScoreRankings =
                    getParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS) as? Array<CarPolicyScoreRanking>
            } else {
                provider = requireArguments().getParcelable(KEY_CAR_PROVIDER)
                providerLogo = requireArguments().getString(KEY_PROVIDER_LOGO)
                daysCount = requireArguments().getInt(KEY_DAYS_COUNT)
                carPolicies = requireArguments().getParcelableArray(KEY_CAR_POLICIES) as? Array<CarPolicy>
                carPolicyScoreRankings =
                    requireArguments().getParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS) as? Array<CarPolicyScoreRanking>
            }
        }
        // The price and the booking label are set only for a non-null provider.
        provider?.let { binding.providerPrice.configure(it, daysCount) }
        provider?.let { binding.bookingButton.configure(getActionLabel(it.isWhisky))  }

        // A new view model is built each time the view is created, from the fields just restored;
        // a null provider gives it a null overview and score.
        viewModel = CarRatingViewModel(
            provider?.policyOverview,
            provider?.carScore,
            carPolicies,
            carPolicyScoreRankings,
            providerLogo
        )
        // Lets bound LiveData in the layout update while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // Uses the same variable id as the binding generators of the view model and the rating
        // category.
        binding.setVariable(86, viewModel)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel?.closeDialogCommand?.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel?.bookDialogCommand?.observe(viewLifecycleOwner) { openProviderSite() }
    }

    private fun openProviderSite() {
        // The cast result can be null; the click is then not forwarded, but the sheet still
        // dismisses.
        val activity = ContextUtils.castContextTo(getActivity(), StreamingCarResultDetailsActivity::class.java)
        // debounce time
        val clickTime = SystemClock.elapsedRealtime()
        // An accepted click at 5000 ms blocks one at 5800 (gap 800) but lets one at 6001 through;
        // elapsedRealtime does not jump when the wall clock is changed.
        if (clickTime - lastClickTimeMillis > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMillis = clickTime
            activity?.onProviderClick(provider)
            dismissAllowingStateLoss()
        }
    }
}
