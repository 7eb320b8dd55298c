/*
 * Shows the transportation type choices of a flight search in a bottom sheet and returns them to
 * the hosting activity. The selections are a String-to-String HashMap, possibly null, that show()
 * puts in the arguments. onViewCreated passes that map to the view model's setSelections on first
 * creation. The layout is bound to the view model. Its cancel command dismisses, and its done
 * command reports non-null selections before dismissing.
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
import com.pelratra.android.databinding.TransportationTypeBottomSheetBinding
import com.pelratra.android.frontdoor.SearchFilterListener
import com.pelratra.android.frontdoor.cartype.FlightTransportationTypesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for the transportation types (flights, trains, buses) of a flight search. The
 * selections go to the hosting activity, which must implement SearchFilterListener or the cast
 * throws ClassCastException.
 */
class FlightTransportationFilterDialog : BottomSheetDialogFragment() {

    /**
     * Lazily created by Koin; because it outlives the view, later recreations skip seeding and
     * show the edits kept here.
     */
    private val viewModel: FlightTransportationTypesViewModel by viewModel()

    private lateinit var binding: TransportationTypeBottomSheetBinding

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
        binding = TransportationTypeBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Cancel sends nothing to the activity, so edits made in the sheet are dropped.
        viewModel.cancelCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.doneCommand.observe(viewLifecycleOwner) { selections ->
            selections?.let { (activity as SearchFilterListener).onTransportationTypesUpdated(it) }
            dismissAllowingStateLoss()
        }

        // Seeded only on first creation, so a configuration change keeps the user's choice.
        if (savedInstanceState == null) {
            // The Bundle returns a plain Serializable, so the generic HashMap type cannot be
            // checked. A stored value that is not a HashMap throws ClassCastException, while null
            // passes through to setSelections.
            @Suppress("UNCHECKED_CAST")
            viewModel.setSelections(requireArguments().getSerializable(KEY_SELECTIONS) as HashMap<String, String>?)
        }
    }

    companion object {
        private const val TAG = "FlightTransportationFilterDialog.TAG"
        private const val KEY_SELECTIONS = "FlightTransportationFilterDialog.KEY_SELECTIONS"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, selections: HashMap<String, String>?) {
            FlightTransportationFilterDialog().apply {
                // A null map is stored as a null entry, so the view model receives null on first
                // creation.
                arguments = Bundle().apply { putSerializable(KEY_SELECTIONS, selections) }
            }.show(fragmentManager, TAG)
        }
    }
}
