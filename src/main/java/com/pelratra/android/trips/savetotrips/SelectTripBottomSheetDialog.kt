/*
 * Shows a bottom sheet for picking a trip, backed by the SaveToTripsViewModel it shares with its
 * activity. A generated binding inflates the layout, and its typed viewModel property is set once
 * the view exists. The sheet closes when the view model's closeAction fires. Each call to dismiss
 * is reported back to the view model.
 */
package com.pelratra.android.trips.savetotrips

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
import com.pelratra.android.databinding.SaveToTripsSelectTripDialogBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Its view model is the hosting activity's, taken lazily on first access.
 */
class SelectTripBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: SaveToTripsSelectTripDialogBinding
    private val viewModel: SaveToTripsViewModel by sharedViewModel()

    companion object {
        // Public so callers can show the sheet under this tag or find it in the fragment manager.
        const val TAG = "com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog"
    }

    /**
     * Only explicit dismiss calls reach this override, including the one made from closeAction.
     * When the dialog is closed by back press or an outside tap, it goes through onDismiss
     * instead, so the view model is not notified.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.onDialogDismissed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.closeAction.observe(viewLifecycleOwner) { dismiss() }
    }

    /**
     * Opens the sheet fully expanded with a transparent container. The `!!` throws if the
     * container id is missing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            bottomSheet.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is inflated unattached because the fragment adds it to the container itself.
        binding = SaveToTripsSelectTripDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // The qualified this is needed because, inside apply, a bare viewModel would refer to
            // the binding's own property.
            viewModel = this@SelectTripBottomSheetDialog.viewModel
        }
    }
}
