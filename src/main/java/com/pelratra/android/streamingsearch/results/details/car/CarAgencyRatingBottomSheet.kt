/*
 * Shows a car rental agency's rating breakdown in a bottom sheet dialog. show puts the overall
 * score, category map and logo into the fragment's arguments. onCreateView inflates the data
 * binding, and onViewCreated then builds a RatingBreakdownViewModel from saved state or those
 * arguments and binds it. onSaveInstanceState writes the same three keys, so a recreated sheet
 * rebuilds the same model, and the model's close command dismisses the sheet.
 */
package com.pelratra.android.streamingsearch.results.details.car

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.CarDetailsAgencyRatingBreakdownBottomsheetBinding
import com.pelratra.android.streamingsearch.model.car.CarAgencyOverallScore

class CarAgencyRatingBottomSheet : BottomSheetDialogFragment() {

    /**
     * These fields hold the inputs so that onSaveInstanceState can write them back under the same
     * keys.
     */
    private var overallScore: CarAgencyOverallScore? = null
    private var ratingBreakdown: HashMap<String, CarAgencyOverallScore>? = null
    private var agencyLogo: String? = null

    private lateinit var binding: CarDetailsAgencyRatingBreakdownBottomsheetBinding
    private var viewModel: RatingBreakdownViewModel? = null

    /**
     * Must run after onCreateView, because it uses the lateinit binding and viewLifecycleOwner.
     * Saved state takes priority over arguments, and a missing or mistyped category map becomes
     * null through the safe cast instead of throwing.
     */
    private fun setViewModel(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            overallScore = savedInstanceState.getParcelable(KEY_OVERALL_SCORE)
            ratingBreakdown = savedInstanceState.getSerializable(KEY_RATING_CATEGORIES) as? HashMap<String, CarAgencyOverallScore>
            agencyLogo = savedInstanceState.getString(KEY_AGENCY_LOGO)

        } else {
            overallScore = requireArguments().getParcelable(KEY_OVERALL_SCORE)
            ratingBreakdown = requireArguments().getSerializable(KEY_RATING_CATEGORIES) as? HashMap<String, CarAgencyOverallScore>
            agencyLogo = requireArguments().getString(KEY_AGENCY_LOGO)
        }

        viewModel = RatingBreakdownViewModel(
                overallScore?.displayScore,
                agencyLogo,
                overallScore?.description,
                overallScore?.numberOfReviews,
                ratingBreakdown
        )
        // The lifecycle owner lets the layout observe LiveData in the model, and tying the
        // observer to the view lifecycle stops it once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)

        viewModel?.closeDialogCommand?.observe(viewLifecycleOwner) {
            // Allowing state loss lets a close tap dismiss the sheet even after the host's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    @NonNull
    override fun onCreateDialog(@Nullable savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Show the sheet fully expanded on a transparent background
        dialog.setOnShowListener { di: DialogInterface? ->
            val bottomSheetDialog = di as BottomSheetDialog
            // The sheet container only exists once the dialog is shown, which is why this runs in
            // the show listener. The non-null assertion throws if the id is absent.
            val sheet: FrameLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            sheet.setBackgroundColor(Color.TRANSPARENT)
            // This forces the expanded state in place of the behavior's initial state.
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
        // Keeps the binding for setViewModel and returns its root as the fragment view. Attaching
        // it to the container is left to the fragment framework.
        return CarDetailsAgencyRatingBreakdownBottomsheetBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    override fun onSaveInstanceState(@NonNull outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_OVERALL_SCORE, overallScore)
        outState.putSerializable(KEY_RATING_CATEGORIES, ratingBreakdown)
        outState.putString(KEY_AGENCY_LOGO, agencyLogo)
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel(savedInstanceState)
    }

    companion object {

        private const val KEY_OVERALL_SCORE = "KEY_OVERALL_SCORE"
        private const val KEY_RATING_CATEGORIES = "KEY_RATING_CATEGORIES"
        private const val KEY_AGENCY_LOGO = "KEY_AGENCY_LOGO"

        private const val TAG = "com.pelratra.android.streamingsearch.results.details.car.CarAgencyRatingBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager,
                 overallScore: CarAgencyOverallScore?,
                 ratingBreakdown: HashMap<String, CarAgencyOverallScore>?,
                 agencyLogo: String?) {

            // The arguments survive fragment recreation, and TAG names the sheet in the fragment
            // manager.
            CarAgencyRatingBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_OVERALL_SCORE, overallScore)
                    putSerializable(KEY_RATING_CATEGORIES, ratingBreakdown)
                    putString(KEY_AGENCY_LOGO, agencyLogo)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
