/*
 * Shows the stops filter in a bottom sheet that opens fully expanded. It takes its
 * FlightStopsFilterViewModel from the shared HorizontalFilterViewModel. When the flight search has
 * a request, it hosts a StopsFilterFragment as a child. The sheet dismisses itself when the view
 * model sends closeDialogCommand, and it passes onSearchChanged on to the child. On dismissal it
 * calls onFilterDismiss on the view model.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.FlightStopsFilterBottomSheetBinding
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HorizontalFilterStopsBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Tags for the sheet and the child fragment in their fragment managers.
         */
        private const val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsBottomSheet"
        private const val FRAGMENT_TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterStopsBottomSheet().show(fragmentManager, TAG)
        }
    }

    private val filtersViewModel: HorizontalFilterViewModel by sharedViewModel()
    /**
     * The view model is read lazily, on first use, from the view model shared with the host.
     */
    private val viewModel: FlightStopsFilterViewModel by lazy {
        filtersViewModel.horizontalFilterStopsViewModel
    }

    var fragment: Fragment? = null
    private lateinit var binding: FlightStopsFilterBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Show the sheet fully expanded on a transparent background
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the id of the Material container around the sheet content.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            bottomSheet?.let {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                // Expanding on show skips the collapsed peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FlightStopsFilterBottomSheetBinding.inflate(inflater, container, false)
        val flightSearch = viewModel.flightSearch
        // Without a request no child is added, and fragment stays null. In that case the
        // onSearchChanged forwarding below does nothing.
        if (flightSearch?.request != null) {
            fragment = StopsFilterFragment()
            fragment?.let {
                val fragmentManager = childFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // replace with a fixed tag means at most one stops fragment sits in the container.
                transaction.replace(R.id.horizontalFilterFragment, it, FRAGMENT_TAG).commit()
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onFilterDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A lifecycle owner is needed for the LiveData fields bound in the layout to update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.closeDialogCommand.observe(viewLifecycleOwner, Observer {
            // dismissAllowingStateLoss avoids an exception if the command arrives after the state
            // has been saved.
            dismissAllowingStateLoss()
        })

        viewModel.onSearchChanged.observe(viewLifecycleOwner, Observer {
            (fragment as? BaseFilterFragment)?.onFilterDataChanged()
        })

        // This runs only after the binding and observers are in place, so updates it causes reach
        // the views and the child fragment.
        viewModel.initializeFilterOptionState()
    }
}
