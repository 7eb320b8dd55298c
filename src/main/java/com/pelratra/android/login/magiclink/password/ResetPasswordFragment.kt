/*
 * The reset form hosted by ResetPasswordActivity: it takes the email and source from that
 * activity, builds a ResetPasswordViewModel through Koin with the email, and binds it to the
 * layout. It then observes the view model's one-shot commands and turns each into a dialog, a
 * keyboard hide or navigation. When the email is sent it opens ResetPasswordConfirmationActivity
 * with the same source and finishes the host.
 */
package com.pelratra.android.login.magiclink.password

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.SimpleDialogFragment
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.ResetPasswordFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResetPasswordFragment : BaseFragment() {

    /**
     * Throws ClassCastException if the fragment sits in any other activity.
     */
    private val params: ResetPasswordActivity
        get() = activity as ResetPasswordActivity

    private lateinit var binding: ResetPasswordFragmentBinding

    /**
     * Created lazily on first access, which happens in onActivityCreated once the activity exists;
     * parametersOf hands it the email, which may be null.
     */
    private val viewModel: ResetPasswordViewModel by viewModel { parametersOf(params.email) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ResetPasswordFragmentBinding.inflate(inflater, container, false)

        // Below API 23 the root view is made to fit system windows, so it is padded for the system
        // bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.root.fitsSystemWindows = true
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setting the lifecycle owner lets bound expressions follow LiveData such as
        // loadingVisible; using viewLifecycleOwner stops updates when the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner,
            { showNoInternetDialog() })
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner,
            { showUnexpectedErrorDialog(false) })
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner,
            { (activity as BaseActivity).hideKeyboard() })
        // The confirmation screen is started before the host finishes, so the user lands on it
        // rather than on the screen below.
        viewModel.emailSentCommand.observe(viewLifecycleOwner) {
            startActivity(
                ResetPasswordConfirmationActivity.createIntent(requireContext(), params.source)
            )
            requireActivity().finish()
        }
        viewModel.noMatchingEmailCommand.observe(viewLifecycleOwner) {
            SimpleDialogFragment.showDialog(
                parentFragmentManager, getString(R.string.LOGIN_SCREEN_MESSAGE_EMAIL_NO_MATCH)
            )
        }
    }
}
