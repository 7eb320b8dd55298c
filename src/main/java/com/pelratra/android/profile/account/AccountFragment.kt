/*
 * Account screen that binds its layout to an injected view model and turns the view model's
 * one-shot commands into dialogs and snackbars. Each command is observed with the view lifecycle,
 * so the observers detach when the view is destroyed. The confirmation dialogs hand the user's
 * choice back to the view model through onDeleteAccountConfirmed. Activity results are passed on
 * unchanged to the view model, and the UI is refreshed only on a fresh start, not after
 * recreation.
 */
package com.pelratra.android.profile.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.AccountFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : BaseFragment() {

    /**
     * Koin-provided view model scoped to this fragment, created on first access.
     */
    private val viewModel: AccountViewModel by viewModel()

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountFragmentBinding

    /**
     * The title is filled with the brand name and the message with the current user email.
     * Confirming dismisses the dialog before asking the view model to delete; cancelling only
     * dismisses.
     */
    private val showDeleteAccountConfirmationDialogObserver = Observer<Unit> {
        val dialogTitle = getString(R.string.ACCOUNT_DELETE_ACCOUNT_DIALOG_TITLE, getString(R.string.BRAND_NAME))
        val dialogMessage = getString(R.string.ACCOUNT_DELETE_ACCOUNT_DIALOG_MESSAGE, viewModel.userEmail.value)

        BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setNegativeButton(R.string.CANCEL) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.ACCOUNT_CLOSE_ACCOUNT_BUTTON) { dialog, _ ->
                dialog.dismiss()
                viewModel.onDeleteAccountConfirmed()
            }
            .show()
    }

    /**
     * The yes button calls the same onDeleteAccountConfirmed as the account dialog. Cancel does
     * nothing beyond the dialog's own dismissal.
     */
    private val showDeleteLocalInfoConfirmationDialogObserver = Observer<Unit> {
        BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
            .setMessage(R.string.CCPA_ARE_YOU_SURE)
            .setNegativeButton(R.string.CANCEL) { _, _ -> }
            .setPositiveButton(R.string.SPLASH_SCREEN_BUTTON_YES) { _, _ ->
                viewModel.onDeleteAccountConfirmed()
            }
            .show()
    }

    /**
     * Success notice built like the confirmation dialog, with the brand name in the title and the
     * email in the message, and only an OK button.
     */
    private val showDeleteAccountSuccessDialogObserver = Observer<Unit> {
        val dialogTitle = getString(R.string.ACCOUNT_DELETE_ACCOUNT_DIALOD_SUCCESS_TITLE, getString(R.string.BRAND_NAME))
        val dialogMessage = getString(R.string.ACCOUNT_DELETE_ACCOUNT_DIALOG_SUCCESS_MESSAGE, viewModel.userEmail.value)

        BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Success notice for the anonymous-user case, with a fixed message and no title.
     */
    private val showLocaleInfoDeletedSuccessDialogObserver = Observer<Unit> {
        BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
            .setMessage(R.string.ACCOUNT_DELETE_ACCOUNT_DIALOG_MESSAGE_ANONYMOUS_USER)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Base handling runs first, then the same request code, result code and data go to the view
     * model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        return AccountFragmentBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Lets LiveData-bound layout expressions update only while the fragment's view is
            // alive.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@AccountFragment.viewModel
        }

        with(viewModel) {
            showDeleteAccountConfirmationDialogCommand.observe(viewLifecycleOwner, showDeleteAccountConfirmationDialogObserver)
            showDeleteLocalInfoConfirmationDialogCommand.observe(viewLifecycleOwner, showDeleteLocalInfoConfirmationDialogObserver)
            showDeleteAccountSuccessDialogCommand.observe(viewLifecycleOwner, showDeleteAccountSuccessDialogObserver)
            showLocaleInfoDeletedSuccessDialogCommand.observe(viewLifecycleOwner, showLocaleInfoDeletedSuccessDialogObserver)

            // Shows the command's message as a long snackbar on the content view.
            showSnackbarCommand.observe(viewLifecycleOwner, {
                Snackbar.make(findViewById(android.R.id.content), it, Snackbar.LENGTH_LONG).show()
            })
        }

        // Skipped when restoring from saved state, so the retained view model is not asked to
        // refresh again.
        if (savedInstanceState == null) {
            viewModel.updateUI()
        }
    }
}
