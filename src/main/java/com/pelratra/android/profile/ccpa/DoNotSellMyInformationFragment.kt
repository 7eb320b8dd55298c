/*
 * Drives the data-sharing choice screen. It turns the explanation text into a link to the privacy
 * policy and reacts to one-shot commands from CcpaViewModel by showing dialogs. Each command
 * LiveData is observed with the view lifecycle. Confirming a dialog calls back into the view
 * model, while cancelling only resets the switch or does nothing.
 */
package com.pelratra.android.profile.ccpa

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.pelratra.android.AppStyleables
import com.pelratra.android.appbase.BaseDataBindingFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import android.text.style.ClickableSpan
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.databinding.DoNotSellMyInformationFragmentBinding
import com.pelratra.android.trips.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DoNotSellMyInformationFragment :
    BaseDataBindingFragment<CcpaViewModel, DoNotSellMyInformationFragmentBinding>() {

    /**
     * Span click handler that opens viewModel.privacyUrl through WebViewActivity. Because it is an
     * inner class, it reads the fragment's viewModel and activity at click time.
     */
    inner class PrivacyPolicyLinkListener : ClickableSpan() {
        override fun onClick(v: View) {
            WebViewActivity.openURL(requireActivity(), viewModel.privacyUrl, getString(R.string.ABOUT_SCREEN_LABEL_PRIVACY_POLICY_NO_URL), true)
        }
    }

    /**
     * Provided through Koin's viewModel delegate and scoped to this fragment.
     */
    override val viewModel by viewModel<CcpaViewModel>()

    override val layoutId = R.layout.do_not_sell_my_information_fragment

    /**
     * Must run after the view exists, since view!! throws otherwise. The LinkMovementMethod is
     * required, or the clickable span would not react to taps.
     */
    private fun setupCCPAExplanationText() {
        view!!.findViewById<TextView>(AppStyleables.Ids.explanationViewOne).text =
            TextViewUtils.makeSpanTextClickable(
                requireContext(),
                getString(R.string.CCPA_TITLE_V2),
                PrivacyPolicyLinkListener(),
                R.style.DataSharingLearnMoreText
            )
        view!!.findViewById<TextView>(AppStyleables.Ids.explanationViewOne).movementMethod =
            LinkMovementMethod.getInstance()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupCCPAExplanationText()

        // Observers use viewLifecycleOwner so they detach when the view is destroyed and are not
        // added twice if the view is recreated.
        viewModel.showLearnMoreDialogCommand.observe(viewLifecycleOwner, displayLearnMoreDialogObserver)

        viewModel.showAllowToShareDataConfirmationDialogCommand.observe(
            viewLifecycleOwner,
            showAllowToShareDataConfirmationDialogObserver
        )

        viewModel.showDeletePersonalInfoConfirmationDialogCommand.observe(
            viewLifecycleOwner,
            showDeletePersonalInfoConfirmationDialogObserver
        )

        viewModel.showPersonalInfoDeletedDialogCommand.observe(
            viewLifecycleOwner,
            showPersonalInfoDeletedDialogObserver
        )
    }

    /**
     * Informational only: OK just closes the dialog.
     */
    private val displayLearnMoreDialogObserver = Observer<Unit> {
        BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
            .setMessage(R.string.CCPA_LEARN_MORE_V2)
            .setPositiveButton(R.string.OK) { _, _ -> }
            .show()
    }

    /**
     * Cancel re-checks the switch so it does not show a change that was never applied. Only Yes
     * passes false to onCCPAStateChanged.
     */
    private val showAllowToShareDataConfirmationDialogObserver = Observer<Unit> {
        BaseAlertDialog.TitleFormattingDialogBuilder(requireContext())
            .setMessage(R.string.CCPA_ARE_YOU_SURE)
            .setNegativeButton(R.string.CANCEL) { _, _ ->
                view!!.findViewById<SwitchCompat>(AppStyleables.Ids.doNotShareMyPersonalInfoSwitch).isChecked = true
            }
            .setPositiveButton(R.string.SPLASH_SCREEN_BUTTON_YES) { _, _ -> viewModel.onCCPAStateChanged(false) }
            .show()
    }

    /**
     * Deletion runs only on Yes, and Cancel closes the dialog without touching the view model.
     */
    private val showDeletePersonalInfoConfirmationDialogObserver = Observer<Unit> {
        BaseAlertDialog.TitleFormattingDialogBuilder(requireActivity())
            .setMessage(R.string.CCPA_ARE_YOU_SURE)
            .setNegativeButton(R.string.CANCEL) { _, _ -> }
            .setPositiveButton(R.string.SPLASH_SCREEN_BUTTON_YES) { _, _ ->
                viewModel.onDeletePersonalInformationConfirmed()
            }
            .show()
    }

    /**
     * Final notice after deletion, with no callback into the view model.
     */
    private val showPersonalInfoDeletedDialogObserver = Observer<Unit> {
        BaseAlertDialog.TitleFormattingDialogBuilder(requireActivity())
            .setMessage(R.string.ACCOUNT_DELETE_ACCOUNT_DIALOG_MESSAGE_ANONYMOUS_USER)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
