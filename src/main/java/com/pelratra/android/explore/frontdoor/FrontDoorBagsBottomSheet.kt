/*
 * Shows the case-range legend in a bottom sheet dialog. show() stores the ranges in the fragment
 * arguments, and the Koin view model factory reads them back from there, so they outlive
 * recreation. On show, the sheet container is made transparent and expanded; once the view exists,
 * the binding gets the view model, whose close command dismisses the sheet.
 */
package com.pelratra.android.explore.frontdoor

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ExploreMapLegendBottomSheetBinding
import com.pelratra.android.explore.net.CasesRange
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FrontDoorBagsBottomSheet : BottomSheetDialogFragment() {

    companion object {

        private const val TAG = "FrontDoorBagsBottomSheet"
        private const val KEY_CASES_RANGE = "KEY_CASES_RANGE"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, casesRange: List<CasesRange>) {
            val dialogFragment = FrontDoorBagsBottomSheet()
            val arguments = Bundle()
            // Copied into an ArrayList because the bundle stores Parcelable lists only as
            // ArrayList.
            arguments.putParcelableArrayList(KEY_CASES_RANGE, ArrayList(casesRange))
            dialogFragment.arguments = arguments
            dialogFragment.show(fragmentManager, TAG)
        }
    }

    private lateinit var binding: ExploreMapLegendBottomSheetBinding

    private val viewModel: ExploreCasesDataSource by viewModel {
        // show() sets these arguments; a sheet created without them throws here.
        val casesRange = requireArguments().getParcelableArrayList<CasesRange>(KEY_CASES_RANGE)!!
        parametersOf(casesRange)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog is shown, when the sheet container found by the Material
        // design_bottom_sheet id exists.
        dialog.setOnShowListener {
            val bottomSheetDialogue = it as BottomSheetDialog

            val bottomSheet: FrameLayout = bottomSheetDialogue.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Expanded at once so the whole legend shows instead of a partial peek.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ExploreMapLegendBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            // Allows state loss so a close tap arriving after state is saved does not throw.
            dismissAllowingStateLoss()
        }
    }
}
