/*
 * Shows a dialog about the user's email opt-in that can resend the confirmation email, and reports
 * its closing to the hosting activity. The companion show methods pack the arguments and record in
 * preferences that the dialog was shown for the email. onCreateDialog inflates the data-bound
 * layout, and onActivityCreated wires the view model's close signal and a cancel listener. Both
 * closing paths end in onDialogClosed, which calls StrongOptinDialogListener when the host
 * implements it.
 */
package com.pelratra.android.pricealerts.optin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.preferences.PreferencesClient
import org.koin.androidx.viewmodel.ext.android.viewModel

class StrongOptinDialogFragment : DialogFragment() {

    companion object {
        /**
         * Shows the dialog without search context, so onDialogClosed can only report
         * onStrongOptinDialogClosed, and only when handleDialogClosing is true. The shown flag is
         * written for userEmail as soon as showing is requested, even if the view model then
         * closes the dialog at once because the user already opted in.
         */
        @JvmStatic
        fun show(handleDialogClosing: Boolean, userEmail: String, fragmentManager: FragmentManager) {
            val fragment = StrongOptinDialogFragment()

            val args = Bundle().apply {
                putBoolean(KEY_HANDLE_DIALOG_CLOSING, handleDialogClosing)
            }
            fragment.arguments = args
            fragment.show(fragmentManager, TAG)
            PreferencesClient.getInstance().setStrongOptinDialogShown(userEmail)
        }

        /**
         * Always turns on close handling, so the host gets onStrongOptinDialogClosedWithResult
         * with these ids. A missing position is stored as -1, because the Bundle holds a plain
         * Int: null becomes -1, while 3 stays 3.
         */
        @JvmStatic
        fun showForSearchResult(searchId: String, resultId: String, resultPosition: Int?, userEmail: String, fragmentManager: FragmentManager) {
            val fragment = StrongOptinDialogFragment()

            val args = Bundle().apply {
                putBoolean(KEY_HANDLE_DIALOG_CLOSING, true)
                putString(KEY_SEARCH_ID, searchId)
                putString(KEY_RESULT_ID, resultId)
                putInt(KEY_RESULT_POSITION, resultPosition ?: -1)
            }
            fragment.arguments = args
            fragment.show(fragmentManager, TAG)
            PreferencesClient.getInstance().setStrongOptinDialogShown(userEmail)
        }

        /**
         * Fragment tag and argument keys. The arguments Bundle survives recreation, so
         * onDialogClosed can still read these keys after a restore.
         */
        private const val TAG = "EmailAlertsStrongOptinDialogFragment.TAG"
        private const val KEY_HANDLE_DIALOG_CLOSING = "EmailAlertsStrongOptinDialogFragment.KEY_HANDLE_DIALOG_CLOSING"
        private const val KEY_SEARCH_ID = "EmailAlertsStrongOptinDialogFragment.KEY_SEARCH_ID"
        private const val KEY_RESULT_ID = "EmailAlertsStrongOptinDialogFragment.KEY_RESULT_ID"
        private const val KEY_RESULT_POSITION = "EmailAlertsStrongOptinDialogFragment.KEY_RESULT_POSITION"
    }

    /**
     * Koin scopes this to the fragment, so it outlives configuration changes together with its
     * LiveData state and pending repository calls.
     */
    private val viewModel: StrongOptinViewModel by viewModel()
    /**
     * Created in onCreateDialog and reused by onCreateView, which must run after it or this
     * lateinit access throws.
     */
    private lateinit var dialogBinding: ViewDataBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the dialog, not a fragment container, hosts this view.
        dialogBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.price_alerts_strong_optin_dialog, null, false).apply {
            // binding variable id of the view model
            setVariable(86, viewModel)
        }

        return BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .create()
    }

    /**
     * Returns the dialog's own view so that the fragment gets a viewLifecycleOwner for
     * onActivityCreated. DialogFragment creates the dialog before calling this, so the binding is
     * already set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return dialogBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lets the layout's bindings follow LiveData changes from the view model, such as
        // switching between loading, content, error and success.
        dialogBinding.lifecycleOwner = viewLifecycleOwner

        // Close requests from the view model dismiss the dialog directly. Dismissing does not fire
        // the cancel listener, so onDialogClosed runs once per close.
        viewModel.closeCallback.observe(viewLifecycleOwner, Observer {
            dismissAllowingStateLoss()
            onDialogClosed()
        })

        // A back press or an outside tap cancels the dialog without going through the view model,
        // so that kind of closing is reported here.
        dialog?.setOnCancelListener {
            onDialogClosed()
        }

        // Runs only on first creation. After recreation the retained view model already holds its
        // state, so the check is not started again.
        if (savedInstanceState == null) {
            viewModel.checkIfStrongOptedin()
        }
    }

    private fun onDialogClosed() {
        // When this flag is false, closing is silent. Hosts that do not implement
        // StrongOptinDialogListener are skipped by the safe cast below.
        val requiresDialogClosingTracking = requireArguments().getBoolean(KEY_HANDLE_DIALOG_CLOSING)
        if (requiresDialogClosingTracking) {
            val listener = activity as? StrongOptinDialogListener

            // A present search id marks a showForSearchResult launch, which also stored the result
            // id and the position.
            val searchId = arguments?.getString(KEY_SEARCH_ID)
            if (searchId != null) {
                val resultId = arguments?.getString(KEY_RESULT_ID)
                val resultPosition = arguments?.getInt(KEY_RESULT_POSITION)
                listener?.onStrongOptinDialogClosedWithResult(searchId, resultId!!, resultPosition)
            } else {
                listener?.onStrongOptinDialogClosed()
            }
        }
    }
}
