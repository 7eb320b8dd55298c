/*
 * Lets the user pick a cabin class in a bottom sheet and reports the pick to the hosting activity.
 * show() stores the current class in the fragment arguments. onViewCreated binds the layout to the
 * view model and observes the view model's two close commands. It then hands the stored class to
 * the view model on first creation. Either command dismisses the sheet, and only the one carrying
 * a non-null class calls the listener first.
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
import com.pelratra.android.databinding.CabinClassBottomSheetBinding
import com.pelratra.android.frontdoor.SearchFilterListener
import com.pelratra.android.frontdoor.cartype.CabinClassViewModel
import com.pelratra.android.search.flight.model.CabinClass
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for picking the flight cabin class. The result goes to the hosting activity, which
 * must implement SearchFilterListener or the cast throws ClassCastException.
 */
class FlightCabinClassDialog : BottomSheetDialogFragment() {

    /**
     * Resolved lazily by Koin and scoped to this fragment, so the same instance is returned when a
     * rotation recreates the view.
     */
    private val viewModel: CabinClassViewModel by viewModel()

    private lateinit var binding: CabinClassBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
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
        binding = CabinClassBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to the view's lifecycle lets LiveData expressions in the layout update, and
        // stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        // A null class still closes the sheet but skips the listener.
        viewModel.closeDialogWithSelectedCabinClassCommand.observe(viewLifecycleOwner) { cabinClass ->
            cabinClass?.let { (activity as SearchFilterListener).onCabinClassUpdated(it) }
            dismissAllowingStateLoss()
        }

        // Seeded only on first creation, so a configuration change keeps the user's choice.
        if (savedInstanceState == null) {
            (requireArguments().getSerializable(KEY_CABIN_CLASS) as CabinClass?)?.let { viewModel.setCabinClass(it) }
        }
    }

    companion object {
        private const val TAG = "FlightCabinClassDialog.TAG"
        private const val KEY_CABIN_CLASS = "FlightCabinClassDialog.KEY_CABIN_CLASS"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, cabinClass: CabinClass) {
            FlightCabinClassDialog().apply {
                // The class travels as a Serializable in the arguments Bundle, which the fragment
                // manager restores when it recreates the dialog.
                arguments = Bundle().apply { putSerializable(KEY_CABIN_CLASS, cabinClass) }
            }.show(fragmentManager, TAG)
        }
    }
}
