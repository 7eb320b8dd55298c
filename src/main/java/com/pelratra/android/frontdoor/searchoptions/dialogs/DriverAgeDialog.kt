package com.pelratra.android.frontdoor.searchoptions.dialogs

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
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.databinding.DriverAgeBottomSheetBinding
import com.pelratra.android.frontdoor.CarFilterListener
import com.pelratra.android.frontdoor.cartype.CarDriverAgeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet for the car driver's age: the default age range or a custom age. The result (null
 * for the range) goes to the hosting activity, which must implement CarFilterListener or the cast
 * throws ClassCastException.
 */
class DriverAgeDialog : BottomSheetDialogFragment() {

    /**
     * The age given to show() seeds the view model when it is first created; afterwards the view
     * model keeps the user's edits.
     */
    private val viewModel: CarDriverAgeViewModel by viewModel {
        parametersOf(if (requireArguments().containsKey(KEY_DRIVER_AGE)) requireArguments().getInt(KEY_DRIVER_AGE) else null)
    }

    private lateinit var binding: DriverAgeBottomSheetBinding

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
        binding = DriverAgeBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.showKeyboardCommand.observe(viewLifecycleOwner) {
            binding.driverAge.requestFocus()
            TextViewUtils.showSoftKeyboard(binding.driverAge)
        }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) { TextViewUtils.hideSoftKeyboard(binding.driverAge) }
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.closeDialogWithSelectedStopCommand.observe(viewLifecycleOwner) { driverAge ->
            TextViewUtils.hideSoftKeyboard(binding.driverAge)
            (activity as CarFilterListener).onDriverAgeUpdated(driverAge)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "DriverAgeDialog.TAG"
        private const val KEY_DRIVER_AGE = "DriverAgeDialog.KEY_DRIVER_AGE"

        /**
         * A null age is left out of the arguments, which the view model reads as the age range.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, driverAge: Int?) {
            DriverAgeDialog().apply {
                arguments = Bundle().apply { driverAge?.let { putInt(KEY_DRIVER_AGE, it) } }
            }.show(fragmentManager, TAG)
        }
    }
}
