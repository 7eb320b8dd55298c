/*
 * Binds SsoViewModel, built from the host's email, code verifier, auth options and
 * vestigoActivityInfo, to the list of sign-in options. Its commands become screens and dialogs.
 * Choosing an option starts WebViewLoginActivity with that option's authorizationUrl and the same
 * code verifier, and this screen stays open. The answers that lead onward (link sent, password
 * required, new user) go through openNextStep, which replaces this screen.
 */
package com.pelratra.android.login.magiclink.sso

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.uicomponents.SimpleDialogFragment
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.SsoFragmentBinding
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationActivity
import com.pelratra.android.login.magiclink.password.EnterPasswordActivity
import com.pelratra.android.login.magiclink.register.RegisterActivity
import com.pelratra.android.web.WebViewLoginActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The content of [SSOActivity]: the company sign-in options for the address. An option opens its
 * sign-in page; declining asks the server again without single sign-on, whose answer opens the next
 * step (link sent, password, sign-up) in its place.
 */
class SsoFragment : BaseFragment() {

    /**
     * The cast throws when the host is not an SSOActivity.
     */
    private val params: SSOActivity
        get() = activity as SSOActivity

    /**
     * Created lazily on first access in onCreateView, so the host's values are read once, at that
     * point.
     */
    private val viewModel: SsoViewModel by viewModel {
        parametersOf(params.email, params.codeVerifier, params.authOptions, params.vestigoActivityInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SsoFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        // Shows the view model's message in a SimpleDialogFragment on the parent fragment manager.
        viewModel.showErrorDialogCommand.observe(viewLifecycleOwner) {
            SimpleDialogFragment.showDialog(parentFragmentManager, it)
        }
        // Not finished, so Back from the web page returns to the options.
        viewModel.openSSOWebViewCommand.observe(viewLifecycleOwner) { (email, codeVerifier, option) ->
            startActivity(WebViewLoginActivity.getExternalAuthWebViewLoginActivityIntent(requireContext(), email, option.authorizationUrl, codeVerifier))
        }
        // Routes the same three answers to the same screens as EnterEmailFragment does.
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
    }

    /**
     * Finishing after starting keeps Back from the next step from returning to the options.
     */
    private fun openNextStep(intent: Intent) {
        startActivity(intent)
        requireActivity().finish()
    }
}
