/*
 * Binds MagicLinkPhoneViewModel, built from the host's phone number and edit type, to the code
 * form. Its commands become closing, a return to the number form, dialogs and the keyboard. A
 * confirmed number leaves as the activity result under
 * EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER, the same key the number form uses. The host must
 * extend BaseDrawerActivity for the dialog and keyboard casts.
 */
package com.pelratra.android.login.magiclink.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.PhoneConfirmationFragmentBinding
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The confirmation-code form of [PhoneConfirmationActivity]: the code sent to the number. Once the
 * server takes it, the screen closes with the number as its result; "resend" goes back to the
 * number form with the same number and edit type.
 */
class PhoneConfirmationFragment : BaseFragment() {

    /**
     * Throws when the fragment is detached or when another activity hosts it.
     */
    private val confirmationActivity: PhoneConfirmationActivity
        get() = requireActivity() as PhoneConfirmationActivity

    private val viewModel: MagicLinkPhoneViewModel by viewModel {
        parametersOf(confirmationActivity.phoneNumber, confirmationActivity.editType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PhoneConfirmationFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's LiveData bindings update with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is set before finish, so it is delivered with the closing activity.
        viewModel.closeCommand.observe(viewLifecycleOwner, Observer { phoneNumber ->
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER, phoneNumber))
            requireActivity().finish()
        })
        // Starting the number form and then finishing this screen makes the two screens replace
        // each other instead of stacking.
        viewModel.resendCodeCommand.observe(viewLifecycleOwner, Observer { (phoneNumber, editType) ->
            startActivity(EnterPhoneNumberActivity.createIntent(requireContext(), phoneNumber, editType))
            requireActivity().finish()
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
}
