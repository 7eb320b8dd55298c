package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ReviewSortOptionsBottomSheetBinding
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.FragmentManager

/**
 * Receives its initial sort and options only through the arguments set in show, so they survive
 * fragment recreation.
 */
class ReviewSortOptionBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ReviewSortOptionsBottomSheetBinding

    companion object {

        private const val KEY_CURRENT_SORT = "KEY_CURRENT_SORT"
        private const val KEY_SORT_OPTIONS = "KEY_SORT_OPTIONS"
        private const val TAG =
            "com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayDetailsReviewsSortOptionBottomSheet"

        /**
         * Show the bottom sheet containing a list of hotel review sort options (sort by recent, oldest, highest, lowest)
         *
         * @param fragmentManager The fragment manager used to show the bottom sheet
         * @param currentSort The currently active sort type
         * @param sortOptions The complete list of sort options that we can display
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            currentSort: StayResultDetailsReviewSortType? = null,
            sortOptions: List<StayResultDetailsReviewSortOption>? = null
        ) {
            ReviewSortOptionBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(KEY_CURRENT_SORT, currentSort)
                        // Bundles take only an ArrayList here, so the list is copied; a null list
                        // is stored as null and no options are populated.
                        putParcelableArrayList(KEY_SORT_OPTIONS, sortOptions?.toCollection(ArrayList()))
                    }
                }
                .show(fragmentManager, TAG)
        }
    }

    private val viewModel: ReviewSortViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Expands the sheet fully as soon as it is shown
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up once the dialog is shown; the !! throws if the material
        // layout has no such view.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            // Transparent so only the inflated layout's own background is drawn.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReviewSortOptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's LiveData bindings update, and stop with the view rather than the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            // Allowing state loss avoids an IllegalStateException if the command arrives after the
            // state was saved.
            dismissAllowingStateLoss()
        }
        viewModel.closeDialogWithSelectedSortTypeCommand.observe(viewLifecycleOwner) { sortType ->
            (activity as HotelDetailsActionListener).onSortOptionClick(sortType)
            dismissAllowingStateLoss()
        }
        // Arguments are applied to a new view model: on first creation and after the process was
        // restarted. After a configuration change the retained view model still holds the
        // current state.
        if (!viewModel.isOptionsListSet) {
            arguments?.getSerializable(KEY_CURRENT_SORT)?.let {
                viewModel.setSortType(
                    it as StayResultDetailsReviewSortType
                )
            }
            arguments?.getParcelableArrayList<StayResultDetailsReviewSortOption>(KEY_SORT_OPTIONS)
                ?.let { viewModel.populateOptionsList(it) }
        }
    }

}
