/*
 * Presents the flight sort options as a Material bottom sheet. It binds FlightSortFilterViewModel
 * taken from the activity-shared HorizontalFilterViewModel. The sheet opens fully expanded on a
 * transparent container. Once the view exists, it binds the layout, listens for the close command,
 * and asks the view model to initialize its option state. On dismissal it notifies the view model
 * through onFilterDismiss.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort

import android.app.Dialog
import android.content.DialogInterface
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
import com.pelratra.android.databinding.FlightsHorizontalFilterSortBottomSheetBinding
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HorizontalFilterSortBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FlightsHorizontalFilterSortBottomSheetBinding

    private val filtersViewModel: HorizontalFilterViewModel by sharedViewModel()
    /**
     * This is lazy so the shared view model is resolved only on first use, after the fragment is
     * attached.
     */
    private val viewModel: FlightSortFilterViewModel by lazy {
        filtersViewModel.horizontalFilterSortViewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // design_bottom_sheet is the Material container around the content. Clearing its
            // background lets the layout's own background show, and when it is missing both steps
            // are skipped.
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout?>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            if (bottomSheet != null) {
                // Forcing STATE_EXPANDED keeps the sheet from opening half-collapsed.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FlightsHorizontalFilterSortBottomSheetBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every dismissal path, including cancel and closeDialogCommand.
        viewModel.onFilterDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            // This variant avoids IllegalStateException when the close command arrives after the
            // state has been saved.
            dismissAllowingStateLoss()
        }
        // This is called last, after the binding and the close observer are in place.
        viewModel.initializeFilterOptionState()
    }

    companion object {
        /**
         * The class name serves as the fragment tag used by show.
         */
        private val TAG = HorizontalFilterSortBottomSheet::class.java.name
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterSortBottomSheet()
                .show(fragmentManager, TAG)
        }
    }
}
