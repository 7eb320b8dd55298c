/*
 * Binds RegisterViewModel, built from the host's email and vestigoActivityInfo, to the sign-up
 * form. Its only navigation is magicLinkSentCommand, which starts MagicLinkConfirmationActivity
 * and finishes RegisterActivity. Failures show only the no-internet dialog or the generic error
 * dialog.
 */
package com.pelratra.android.login.magiclink.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.RegisterFragmentBinding
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The content of [RegisterActivity]: the new address, the deals opt-in and the terms; creating the
 * account sends the sign-in link and opens the link-sent confirmation for a new user in its place.
 */
class RegisterFragment : BaseFragment() {

    /**
     * The cast throws when the host is not a RegisterActivity.
     */
    private val params: RegisterActivity
        get() = activity as RegisterActivity

    /**
     * Created on first access in onCreateView, when the host's values are available.
     */
    private val viewModel: RegisterViewModel by viewModel {
        parametersOf(params.email, params.vestigoActivityInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RegisterFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        // Passes true as the fourth argument, where the email and SSO steps pass false.
        viewModel.magicLinkSentCommand.observe(viewLifecycleOwner) { (email, requestId) ->
            startActivity(MagicLinkConfirmationActivity.createIntent(requireContext(), email, requestId, true,
                vestigoActivityInfo = params.vestigoActivityInfo))
            // Finishing means Back from the confirmation does not return to the form.
            requireActivity().finish()
        }
    }
}
