/*
 * Bottom sheet that asks the user to confirm deleting a phone number. present() stores the number
 * in the arguments bundle, and Koin passes it as a parameter to the lazily created
 * DeletePhoneNumberViewModel; the inflated layout is data-bound to that view model. Each of the
 * view model's two commands dismisses the sheet. The delete command first calls
 * onPhoneDeletionRequested on the hosting EnterPhoneNumberActivity.
 */
package com.pelratra.android.login.magiclink.phone.delete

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
import com.pelratra.android.databinding.DeletePhoneNumberBottomSheetBinding
import com.pelratra.android.login.magiclink.phone.EnterPhoneNumberActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeletePhoneNumberBottomSheet : BottomSheetDialogFragment() {
    /**
     * The sheet must be created with arguments, as present() does; otherwise requireArguments()
     * throws when the view model is first accessed.
     */
    private val viewModel by viewModel<DeletePhoneNumberViewModel> { parametersOf(requireArguments().getString(EXTRA_PHONE_NUMBER)) }
    private lateinit var binding: DeletePhoneNumberBottomSheetBinding

    companion object {
        private const val TAG = "DeletePhoneNumberBottomSheet"
        private const val EXTRA_PHONE_NUMBER = "EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER"

        @JvmStatic
        fun present(fragmentManager: FragmentManager, phoneNumber: String) =
            DeletePhoneNumberBottomSheet()
                .apply { arguments = Bundle().apply { putString(EXTRA_PHONE_NUMBER, phoneNumber) } }
                .show(fragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        setOnShowListener {
            // Runs after the dialog is shown, when the Material bottom-sheet container exists. Its
            // background is made transparent so only the inflated layout draws one, and
            // STATE_EXPANDED opens the sheet fully instead of at its peek height.
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeletePhoneNumberBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for LiveData expressions in the layout to update; tying them to the view
        // lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        viewModel.deletePhoneNumberCommand.observe(viewLifecycleOwner) {
            // The cast throws ClassCastException if any other activity hosts the sheet.
            with(activity as EnterPhoneNumberActivity) {
                onPhoneDeletionRequested()
            }
            // Allowing state loss avoids an exception if the host's state has already been saved
            // when the command arrives.
            dismissAllowingStateLoss()
        }
    }
}
