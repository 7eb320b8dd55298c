/*
 * Shows a bottom sheet where the user edits flight traveler counts. The sheet binds its layout to
 * a FrontDoorTravelersViewModel. It seeds that view model from optional PtcParams passed as
 * arguments through show. It listens for two view-model commands: one simply closes the sheet, the
 * other passes the chosen counts to the host activity's SearchFilterListener before closing.
 */
package com.pelratra.android.frontdoor.sheets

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
import com.pelratra.android.databinding.FrontDoorTravelersBottomSheetBinding
import com.pelratra.android.frontdoor.SearchFilterListener
import com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for editing flight traveler counts. The result goes to the hosting activity, which
 * must implement SearchFilterListener or the cast throws ClassCastException.
 */
class FrontDoorTravelersBottomSheet : BottomSheetDialogFragment() {

    /**
     * Resolved through Koin and scoped to this fragment, so the same instance outlives the view
     * being recreated.
     */
    private val viewModel: FrontDoorTravelersViewModel by viewModel()

    private lateinit var binding: FrontDoorTravelersBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Show the sheet fully expanded, without the default sheet background
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                // This runs in the show listener, after the sheet view exists, so the sheet opens
                // at full height rather than in its collapsed peek state.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrontDoorTravelersBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding needs the view lifecycle owner so that LiveData-bound layout expressions
        // update and stop with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Dismissing with state loss allowed lets the command close the sheet even if it arrives
        // after the host has saved its state.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        // The activity is notified before the sheet is dismissed, so the listener still runs while
        // this fragment is attached.
        viewModel.closeDialogWithSelectedTravelersCommand.observe(viewLifecycleOwner) {
            (activity as SearchFilterListener).onTravelerCountsUpdated(it)
            dismissAllowingStateLoss()
        }

        // The arguments seed the view model only on first creation, so after recreation the counts
        // the user already edited are kept.
        if (savedInstanceState == null) {
            // When show was called without PtcParams, the bundle holds null and the view model
            // keeps its own defaults.
            arguments?.getParcelable<PtcParams>(KEY_PTC_PARAMS)?.let {
                viewModel.setPtcParams(it)
            }
        }
    }

    companion object {

        /**
         * This is the fragment tag used by show.
         */
        private const val TAG =
            "com.pelratra.android.cheddar.bottomsheets.fragments.FrontDoorTravelersBottomSheet"
        private const val KEY_PTC_PARAMS = "KEY_PTC_PARAMS"

        /**
         * The params go through the arguments bundle instead of a constructor, so the system can
         * recreate the fragment with the same input.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, ptcParams: PtcParams? = null) {
            FrontDoorTravelersBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PTC_PARAMS, ptcParams)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
