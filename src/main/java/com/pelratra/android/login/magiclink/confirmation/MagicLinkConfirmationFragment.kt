/*
 * Shows the magic link confirmation. The view model is created with request details read from the
 * hosting activity, bound to the layout, and left to poll between onStart and onStop. Its one-shot
 * commands drive the screen: errors open dialogs, resend restarts the email step and finishes this
 * activity, and close finishes it.
 */
package com.pelratra.android.login.magiclink.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.uicomponents.SimpleDialogFragment
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.MagicLinkConfirmationFragmentBinding
import com.pelratra.android.login.magiclink.email.EnterEmailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The content of [MagicLinkConfirmationActivity]: says where the link was sent and polls the server while shown;
 * the sign-in the poll brings closes the screen, "resend" opens the email step again for the same request.
 */
class MagicLinkConfirmationFragment : BaseFragment() {

    /**
     * Valid only while attached to a MagicLinkConfirmationActivity; the cast fails under any other
     * activity.
     */
    private val params: MagicLinkConfirmationActivity
        get() = activity as MagicLinkConfirmationActivity

    private lateinit var binding: MagicLinkConfirmationFragmentBinding

    /**
     * Created lazily on first use, so the activity's values are read in onActivityCreated, when
     * the activity is present.
     */
    private val viewModel: MagicLinkConfirmationViewModel by viewModel {
        parametersOf(params.email, params.requestId, params.newUser, params.showLoading, params.vestigoActivityInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MagicLinkConfirmationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Data binding observes LiveData in the layout only once it has a lifecycle owner.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed.
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        viewModel.showErrorDialogCommand.observe(viewLifecycleOwner) {
            SimpleDialogFragment.showDialog(parentFragmentManager, it)
        }
        // The command carries the email and the request id, so the email step starts again for the
        // same request.
        viewModel.resendEmailCommand.observe(viewLifecycleOwner) { (email, requestId) ->
            startActivity(EnterEmailActivity.createIntent(requireContext(), email, requestId, params.vestigoActivityInfo))
            requireActivity().finish()
        }
        viewModel.closeCommand.observe(viewLifecycleOwner) { requireActivity().finish() }
    }

    override fun onStart() {
        super.onStart()
        viewModel.startPolling()
    }

    override fun onStop() {
        // Polling is stopped here to pair with the start in onStart, so it runs only while the
        // fragment is started.
        viewModel.stopPolling()
        super.onStop()
    }
}
