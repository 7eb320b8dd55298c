package com.pelratra.android.frontdoor.travelers.packages

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.PackageTravelersBottomSheetBinding
import com.pelratra.android.frontdoor.PackageTravelersListener
import com.pelratra.android.frontdoor.cartype.PackagePTCViewModel
import com.pelratra.android.frontdoor.sheets.PackageSearchOptionsChildAgeDialogFragment
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet for the adults, children and child ages of a package search. The edited delegate
 * goes to the hosting activity, which must implement PackageTravelersListener or the cast throws
 * ClassCastException.
 */
class PackageTravelersDialog : BottomSheetDialogFragment() {

    private val ptcDelegate: PackagePTCDelegate
        get() = requireArguments().getParcelable<PackagePTCDelegate>(KEY_PTC_DATA)!!

    /**
     * The delegate from show() seeds the view model when it is first created; afterwards the view
     * model keeps the user's edits.
     */
    private val viewModel: PackagePTCViewModel by viewModel { parametersOf(ptcDelegate) }

    private lateinit var binding: PackageTravelersBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Show the sheet fully expanded, without the default sheet background
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PackageTravelersBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.closeDialogWithResult.observe(viewLifecycleOwner) { delegate ->
            (activity as PackageTravelersListener).onTravelersUpdated(delegate)
            dismissAllowingStateLoss()
        }
        // The picked age comes back to the view model while this sheet is alive.
        val onChildAgePicked = Observer<Pair<Int, Int>> { (number, age) -> viewModel.onChildAgeSelected(number, age) }
        viewModel.showAgeSelectorDialogCommand.observe(viewLifecycleOwner) { (childNumber, childAge) ->
            PackageSearchOptionsChildAgeDialogFragment.show(
                childFragmentManager, childNumber, childAge, PackagePTCDelegate.MAX_CHILD_AGE, viewLifecycleOwner,
                onChildAgePicked)
        }
        // An age dialog restored with this sheet (after a rotation) is observed again, so its pick still arrives.
        (childFragmentManager.findFragmentByTag(PackageSearchOptionsChildAgeDialogFragment.TAG) as PackageSearchOptionsChildAgeDialogFragment?)
            ?.childAgeUpdatedCommand?.observe(viewLifecycleOwner, onChildAgePicked)
    }

    companion object {
        private const val TAG = "PackageTravelersDialog.TAG"
        private const val KEY_PTC_DATA = "PackageTravelersDialog.KEY_PTC_DATA"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, ptcDelegate: PackagePTCDelegate) {
            PackageTravelersDialog().apply {
                arguments = Bundle().apply { putParcelable(KEY_PTC_DATA, ptcDelegate) }
            }.show(fragmentManager, TAG)
        }
    }
}
