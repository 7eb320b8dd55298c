/*
 * Shows the email form of EnterEmailActivity and turns each one-shot command of
 * MagicLinkEmailViewModel into a dialog, a hidden keyboard or the next screen. The view model is
 * built from the email, resend request id and vestigoActivityInfo read from the host, so this
 * fragment must live inside an EnterEmailActivity. Every navigation command goes through
 * openNextStep, which replaces this screen with the next one instead of stacking it.
 */
package com.pelratra.android.login.magiclink.email

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.uicomponents.SimpleDialogFragment
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.EnterEmailFragmentBinding
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationActivity
import com.pelratra.android.login.magiclink.password.EnterPasswordActivity
import com.pelratra.android.login.magiclink.register.RegisterActivity
import com.pelratra.android.login.magiclink.sso.SSOActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The content of [EnterEmailActivity]: the email form; the server's answer for the address opens the next step
 * (the link-sent confirmation, the password screen, the sign-up or the single sign-on choice) in its place.
 */
class EnterEmailFragment : BaseFragment() {

    /**
     * The host is cast again on every read, and the cast throws when the fragment is not attached
     * to an EnterEmailActivity.
     */
    private val params: EnterEmailActivity
        get() = activity as EnterEmailActivity

    private lateinit var binding: EnterEmailFragmentBinding

    /**
     * Koin creates the view model lazily, so the host's values are read on first access in
     * onActivityCreated, when the host is attached.
     */
    private val viewModel: MagicLinkEmailViewModel by viewModel {
        parametersOf(params.email, params.resendRequestId, params.vestigoActivityInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EnterEmailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a lifecycle owner the layout's LiveData bindings would not update.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        // These observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed and registered again for a new view.
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) { params.hideKeyboard() }
        viewModel.showErrorDialogCommand.observe(viewLifecycleOwner) {
            SimpleDialogFragment.showDialog(parentFragmentManager, it)
        }
        // The fourth argument is false here, while RegisterFragment passes true for the same
        // screen.
        viewModel.magicLinkSentCommand.observe(viewLifecycleOwner) { (email, requestId) ->
            openNextStep(MagicLinkConfirmationActivity.createIntent(requireContext(), email, requestId, false,
                vestigoActivityInfo = params.vestigoActivityInfo))
        }
        viewModel.passwordRequiredCommand.observe(viewLifecycleOwner) {
            openNextStep(EnterPasswordActivity.createIntent(requireContext(), it, params.vestigoActivityInfo))
        }
        viewModel.newUserCommand.observe(viewLifecycleOwner) {
            openNextStep(RegisterActivity.createIntent(requireContext(), it, params.vestigoActivityInfo))
        }
        viewModel.openSSOCommand.observe(viewLifecycleOwner) { (email, codeVerifier, options) ->
            openNextStep(SSOActivity.createIntent(requireContext(), email, codeVerifier, options, params.vestigoActivityInfo))
        }
    }

    /**
     * Finishing after starting means Back from the next step does not return to the email form.
     */
    private fun openNextStep(intent: Intent) {
        startActivity(intent)
        requireActivity().finish()
    }
}
