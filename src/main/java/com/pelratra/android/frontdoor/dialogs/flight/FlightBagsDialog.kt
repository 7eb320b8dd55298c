/*
 * The companion's show packs the two counts into the fragment arguments, and onViewCreated seeds
 * the view model from them once and binds it to the layout. The view model decides when the sheet
 * closes, through two commands. A plain close just dismisses. A close with selected bags first
 * reports the pair to the activity and then dismisses.
 */
package com.pelratra.android.frontdoor.dialogs.flight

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
import com.pelratra.android.databinding.FrontDoorBagsBottomSheetBinding
import com.pelratra.android.frontdoor.SearchFilterListener
import com.pelratra.android.frontdoor.cartype.IncludedBagsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for the carry-on and checked bag counts. The result goes to the hosting activity,
 * which must implement SearchFilterListener or the cast throws ClassCastException.
 */
class FlightBagsDialog : BottomSheetDialogFragment() {

    private val viewModel: IncludedBagsViewModel by viewModel()

    private lateinit var binding: FrontDoorBagsBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener reaches the sheet's container through the Material library's
        // design_bottom_sheet id; the !! throws if that view is not found.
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
        binding = FrontDoorBagsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a lifecycle owner, the layout's bindings observe the view model's LiveData and stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        // A null payload dismisses without reporting, so the activity keeps the counts it had.
        viewModel.closeDialogWithSelectedBagsCommand.observe(viewLifecycleOwner) { bags ->
            bags?.let { (carryOn, checked) -> (activity as SearchFilterListener).onBagsCountUpdated(carryOn, checked) }
            // A plain dismiss would throw if the command arrived after the activity saved its
            // state; this variant does not.
            dismissAllowingStateLoss()
        }

        // Seeded only on first creation, so a configuration change keeps the user's counts.
        if (savedInstanceState == null) {
            val arguments = requireArguments()
            // requireArguments throws if no arguments were set, and getInt gives 0 for a missing
            // key.
            viewModel.init(arguments.getInt(KEY_CARRY_ON_BAGS), arguments.getInt(KEY_CHECKED_BAGS))
        }
    }

    companion object {
        /**
         * The tag under which the sheet is added to the fragment manager.
         */
        private const val TAG = "FlightBagsDialog.TAG"
        private const val KEY_CARRY_ON_BAGS = "FlightBagsDialog.KEY_CARRY_ON_BAGS"
        private const val KEY_CHECKED_BAGS = "FlightBagsDialog.KEY_CHECKED_BAGS"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, carryOnBagsCount: Int, checkedBagsCount: Int) {
            FlightBagsDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_CARRY_ON_BAGS, carryOnBagsCount)
                    putInt(KEY_CHECKED_BAGS, checkedBagsCount)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
