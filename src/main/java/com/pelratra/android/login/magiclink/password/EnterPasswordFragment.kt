/*
 * Hosts the password form of EnterPasswordActivity and maps the commands of EnterPasswordViewModel
 * to dialogs, the keyboard, the reset-password screen and closing. The view model gets the email
 * from the host, and a successful sign-in arrives as closeCommand, which finishes the activity.
 */
package com.pelratra.android.login.magiclink.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.uicomponents.SimpleDialogFragment
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.EnterPasswordFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The content of [EnterPasswordActivity]: the password of the address given on the email step; a successful
 * sign-in closes the screen, "forgot password" opens the reset-password screen for the address.
 */
class EnterPasswordFragment : BaseFragment() {

    /**
     * The cast throws when the host is not an EnterPasswordActivity.
     */
    private val params: EnterPasswordActivity
        get() = activity as EnterPasswordActivity

    private lateinit var binding: EnterPasswordFragmentBinding

    private val viewModel: EnterPasswordViewModel by viewModel { parametersOf(params.email) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EnterPasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lets the bound layout follow LiveData such as the password, the loading flag and the
        // error flag.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        // The view model sends hideKeyboardCommand just before it starts the login call.
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) { params.hideKeyboard() }
        viewModel.showErrorDialogCommand.observe(viewLifecycleOwner) {
            SimpleDialogFragment.showDialog(parentFragmentManager, it)
        }
        // Unlike the email step this does not finish, so Back from the reset screen returns to the
        // password form. The flow source is always LOGIN here.
        viewModel.forgotPasswordCommand.observe(viewLifecycleOwner) {
            startActivity(ResetPasswordActivity.createIntent(requireContext(), it, ResetPasswordFlowSource.LOGIN,
                params.vestigoActivityInfo))
        }
        viewModel.closeCommand.observe(viewLifecycleOwner) { requireActivity().finish() }
    }
}
