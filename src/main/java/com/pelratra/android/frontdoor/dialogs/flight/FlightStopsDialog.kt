/*
 * Lets the user choose a stops filter in a bottom sheet and reports it to the hosting activity.
 * show() passes the current StopsFilterType through the arguments, and the view model receives it
 * only when there is no saved state. The layout is bound to that view model. The view model's
 * close command only dismisses, while its result command forwards the value to the activity and
 * then dismisses. onCreateDialog sets a show listener that opens the sheet fully expanded.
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
import com.pelratra.android.databinding.FrontDoorStopsBottomSheetBinding
import com.pelratra.android.frontdoor.SearchFilterListener
import com.pelratra.android.frontdoor.cartype.FlightStopsViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for the number of stops. The result goes to the hosting activity, which must
 * implement SearchFilterListener or the cast throws ClassCastException.
 */
class FlightStopsDialog : BottomSheetDialogFragment() {

    /**
     * Obtained through Koin for this fragment; as a ViewModel it keeps the selection when the
     * fragment is recreated.
     */
    private val viewModel: FlightStopsViewModel by viewModel()

    private lateinit var binding: FrontDoorStopsBottomSheetBinding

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
        binding = FrontDoorStopsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // dismissAllowingStateLoss lets the sheet close even if the command arrives after the
        // activity saved its state, where dismiss() would throw IllegalStateException.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        // The value is forwarded without a null check, and before dismissing, so the activity
        // receives it while the sheet still exists.
        viewModel.closeDialogWithSelectedStopCommand.observe(viewLifecycleOwner) { stops ->
            (activity as SearchFilterListener).onStopUpdated(stops)
            dismissAllowingStateLoss()
        }

        // Seeded only on first creation, so a configuration change keeps the user's choice.
        if (savedInstanceState == null) {
            (requireArguments().getSerializable(KEY_STOPS) as StopsFilterType?)?.let { viewModel.setStops(it) }
        }
    }

    companion object {
        /**
         * The tag given to show() identifies this sheet in the fragment manager, so
         * findFragmentByTag with it finds a shown or restored instance.
         */
        private const val TAG = "FlightStopsDialog.TAG"
        private const val KEY_STOPS = "FlightStopsDialog.KEY_STOPS"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, stopsFilterType: StopsFilterType) {
            FlightStopsDialog().apply {
                arguments = Bundle().apply { putSerializable(KEY_STOPS, stopsFilterType) }
            }.show(fragmentManager, TAG)
        }
    }
}
