/*
 * Shows a bottom sheet for editing ground transfer travelers. The GroundTransportationPTCDelegate
 * passed to show is stored in the fragment arguments. It is handed to the
 * GroundTransportationPTCViewModel as a Koin parameter when the view model is first created. The
 * view model either closes the sheet or emits an edited delegate, which goes to the host
 * activity's GroundTransportationTravelersListener before dismissal.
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
import com.pelratra.android.databinding.GroundTransportationTravelersBottomSheetBinding
import com.pelratra.android.frontdoor.GroundTransportationTravelersListener
import com.pelratra.android.frontdoor.cartype.GroundTransportationPTCViewModel
import com.pelratra.android.streamingsearch.params.ptc.GroundTransportationPTCDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet for ground transfer travelers. The host activity must implement
 * GroundTransportationTravelersListener to receive the edited delegate.
 */
class GroundTransferTravelersBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: GroundTransportationTravelersBottomSheetBinding
    /**
     * The getter reads the arguments again on each access and throws if the delegate is missing,
     * so the fragment must be created through show.
     */
    private val ptcDelegate: GroundTransportationPTCDelegate
        get() = requireArguments().getParcelable<GroundTransportationPTCDelegate>(KEY_PTC_DATA)!!
    /**
     * The view model is created lazily on first access in onViewCreated, after the arguments
     * exist, and only that first creation uses the delegate parameter.
     */
    private val viewModel: GroundTransportationPTCViewModel by viewModel { parametersOf(ptcDelegate) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        // Show the sheet fully expanded, without the default sheet background
        setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.apply {
                setBackgroundColor(Color.TRANSPARENT)
                // The sheet expands once it is shown, so it does not open in its default collapsed
                // peek height.
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GroundTransportationTravelersBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // This is a close without a result, so the activity hears nothing.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        viewModel.closeDialogWithResult.observe(viewLifecycleOwner) { delegate ->
            onTravelerUpdated(delegate)
        }
    }

    /**
     * The activity is called before dismissal while the fragment is still attached, and a host
     * that does not implement the listener makes the cast throw ClassCastException.
     */
    private fun onTravelerUpdated(delegate: GroundTransportationPTCDelegate) {
        (activity as GroundTransportationTravelersListener).onTravelersUpdated(delegate)
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Prefixing the key with the class name keeps it from colliding with other entries in the
         * bundle.
         */
        private const val KEY_PTC_DATA = "GroundTransferTravelersBottomSheet.KEY_PTC_DATA"
        private const val TAG = "GroundTransferTravelersBottomSheet"

        /**
         * The delegate is required here, which matches the non-null assertion in the ptcDelegate
         * getter.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, ptcDelegate: GroundTransportationPTCDelegate) {
            GroundTransferTravelersBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PTC_DATA, ptcDelegate)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
