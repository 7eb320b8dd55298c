/*
 * Binds PhoneNumberViewModel, built from the host's phone number and edit type, to the phone form
 * and handles its commands in onViewCreated. Submitting a number starts PhoneConfirmationActivity
 * and finishes this screen. A removal goes through DeletePhoneNumberBottomSheet; the activity
 * passes the confirmation back through onPhoneDeletionRequested, and the flow ends with RESULT_OK.
 * Dialogs and the keyboard are handled by casting the host to BaseDrawerActivity, so the host must
 * extend it.
 */
package com.pelratra.android.login.magiclink.phone

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.EnterPhoneNumberFragmentBinding
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.login.magiclink.phone.delete.DeletePhoneNumberBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The phone number form of [EnterPhoneNumberActivity]: the number the account has (if any), the
 * calling code and the new number. Sending it opens the confirmation-code screen in place of this
 * one; removing the current number asks first and closes the screen once it is removed.
 */
class EnterPhoneNumberFragment : BaseFragment() {

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * throws when another activity hosts it.
     */
    private val phoneActivity: EnterPhoneNumberActivity
        get() = requireActivity() as EnterPhoneNumberActivity

    private val viewModel: PhoneNumberViewModel by viewModel {
        parametersOf(phoneActivity.phoneNumber, phoneActivity.editType)
    }

    /**
     * Reading viewModel here creates it, so the host's values are read when the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EnterPhoneNumberFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A plain close sets no result, unlike the close after a removal below.
        viewModel.closeCommand.observe(viewLifecycleOwner, Observer { requireActivity().finish() })
        viewModel.closeAfterPhoneDeletionCommand.observe(viewLifecycleOwner, Observer {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        })
        // Finishing swaps the two screens, so Back from the code screen does not return to this
        // form.
        viewModel.openConfirmationCodeCommand.observe(viewLifecycleOwner, Observer { (phoneNumber, editType) ->
            startActivity(PhoneConfirmationActivity.createIntent(requireContext(), phoneNumber, editType))
            requireActivity().finish()
        })
        viewModel.showDeletePhoneDialogCommand.observe(viewLifecycleOwner, Observer { phoneNumber ->
            if (phoneNumber != null) {
                DeletePhoneNumberBottomSheet.present(requireActivity().supportFragmentManager, phoneNumber)
            }
        })
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, Observer {
            UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity).showWithPendingAction()
        })
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, Observer {
            (requireActivity() as BaseDrawerActivity).showNoInternetDialog()
        })
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner, Observer {
            (requireActivity() as BaseDrawerActivity).hideKeyboard()
        })
    }

    /**
     * Called by the activity once the user confirmed the removal in the bottom sheet.
     */
    fun onPhoneDeletionRequested() {
        // The view model decides what the removal does; its closeAfterPhoneDeletionCommand later
        // closes the screen with RESULT_OK.
        viewModel.onPhoneDeletionRequested()
    }
}
