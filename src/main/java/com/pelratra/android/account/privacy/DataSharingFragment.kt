/*
 * Shows the account data-sharing screen and turns the view model's one-shot commands into web
 * pages and error dialogs. onCreateView inflates the data-binding layout. onActivityCreated then
 * gets the activity-scoped DataSharingViewModel, gives it a DataSharingRemoteRepository, binds it
 * to the layout, builds the clickable explanation text and subscribes observers to the view
 * model's command streams. Each learn-more command reads a policy URL from the view model and
 * opens it in WebViewActivity with a matching title. When that URL is null, it shows an error
 * dialog instead.
 */
package com.pelratra.android.account.privacy

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import android.text.style.ClickableSpan
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.databinding.DataSharingFragmentBinding
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.web.WebViewActivity
import kotlinx.android.synthetic.main.data_sharing_fragment.*

class DataSharingFragment : BaseFragment() {
    // Obtained from the activity's ViewModelProviders, so it outlives this fragment's view and is
    // the same instance any other caller in that activity gets for DataSharingViewModel.
    private lateinit var viewModel: DataSharingViewModel
    // Assigned in onCreateView, which runs before onActivityCreated reads it; reading it earlier
    // throws because it is lateinit.
    private lateinit var binding: DataSharingFragmentBinding

    /**
     * Command callback for learn more about group companies.
     */
    private val learnMoreAboutGroupCompaniesObserver = Observer<Void> {
        // The URL is read when the command fires, so the observer uses whatever value the view
        // model holds at that moment. A null value is logged as an IllegalStateException and the
        // unexpected-error dialog is shown, which finishes the activity when closed.
        val groupCompaniesPrivacyPolicyUrl = viewModel.groupCompaniesPrivacyPolicyUrl
        if (groupCompaniesPrivacyPolicyUrl != null) {
            val title = getString(R.string.ACCOUNT_DATA_SHARING_WITH_GROUP_COMPANIES)
            loadWebViewActivity(title, groupCompaniesPrivacyPolicyUrl)
        } else {
            KayakLogger.crashlytics(IllegalStateException("Null group companies data sharing url"))
            showUnexpectedDialog()
        }
    }

    /**
     * Command callback for learn more about travel partners.
     */
    private val learnMoreAboutTravelPartnersObserver = Observer<Void> {
        // Same flow as the group-companies observer, using the travel-partners URL and title.
        val travelPartnersPrivacyPolicyUrl = viewModel.travelPartnersPrivacyPolicyUrl
        if (travelPartnersPrivacyPolicyUrl != null) {
            val title = getString(R.string.ACCOUNT_DATA_SHARING_WITH_TRAVEL_PARTNERS)
            loadWebViewActivity(title, travelPartnersPrivacyPolicyUrl)
        } else {
            KayakLogger.crashlytics(IllegalStateException("Null travel partners data sharing url"))
            showUnexpectedDialog()
        }
    }

    /**
     * Command callback for learn more about business partners.
     */
    private val learnMoreAboutBusinessPartnersObserver = Observer<Void> {
        // Same flow again, using the business-partners URL and title.
        val businessPartnersPrivacyPolicyUrl = viewModel.businessPartnersPrivacyPolicyUrl
        if (businessPartnersPrivacyPolicyUrl != null) {
            val title = getString(R.string.ACCOUNT_DATA_SHARING_WITH_BUSINESS_PARTNERS)
            loadWebViewActivity(title, businessPartnersPrivacyPolicyUrl)
        } else {
            KayakLogger.crashlytics(IllegalStateException("Null business partners data sharing url"))
            showUnexpectedDialog()
        }
    }

    /**
     * Command callback for show unexpected error dialog.
     */
    private val unexpectedErrorDialogObserver = Observer<Unit> {
        showUnexpectedDialog()
    }

    /**
     * Command callback for show no internet dialog.
     */
    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping to the activity keeps fetched options and URLs alive when the fragment's view is
        // recreated.
        viewModel = ViewModelProviders.of(requireActivity()).get(DataSharingViewModel::class.java)
        // Runs on every onActivityCreated, so a reused view model still gets a fresh repository
        // instance here.
        viewModel.repository = DataSharingRemoteRepository()

        // Lets LiveData-backed layout expressions update only while this view's lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner
        // Bind the view model to the layout's data binding variable
        binding.setVariable(86, viewModel)

        // Set formatted copy to learn more text
        setupExplanationViewText()

        // Fetch the data sharing options
        if (savedInstanceState == null) {
            // Skipped when restoring from saved state, relying on the activity-scoped view model
            // to still hold the earlier results.
            viewModel.fetchDataSharingOptions()
        }

        // Set up learn more buttons
        viewModel.loadLearnMoreAboutGroupCompaniesCommand.observe(viewLifecycleOwner, learnMoreAboutGroupCompaniesObserver)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // recreating the view does not stack duplicate callbacks.
        viewModel.loadLearnMoreAboutTravelPartnersCommand.observe(viewLifecycleOwner, learnMoreAboutTravelPartnersObserver)
        viewModel.loadLearnMoreAboutBusinessPartnersCommand.observe(viewLifecycleOwner, learnMoreAboutBusinessPartnersObserver)

        // Set up show dialog observers
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
    }

    private fun loadWebViewActivity(title: String, url: String) {
        val context = requireActivity()
        val webViewActivityIntent = WebViewActivity.getIntent(context, title, url, true)
        startActivity(webViewActivityIntent)
    }

    /**
     * Set up the spannable explanation text with a clickable link.
     */
    private fun setupExplanationViewText() {
        // Builds the explanation text with a PrivacyLinkSpan attached and the
        // DataSharingLearnMoreText style; which part of the string becomes clickable is decided
        // inside makeSpanTextClickable.
        this.explanationViewOne.text = TextViewUtils.makeSpanTextClickable(requireContext(), getString(R.string.ACCOUNT_DATA_SHARING_EXPLANATION_1),
                PrivacyLinkSpan(this), R.style.DataSharingLearnMoreText)
        // Without a LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
        this.explanationViewOne.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showUnexpectedDialog() {
        // The cast requires the host activity to be a BaseDrawerActivity, otherwise it throws
        // ClassCastException. Closing the dialog ends the whole screen because of
        // setFinishActivityOnClose(true).
        UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
                .setFinishActivityOnClose(true)
                .showWithPendingAction()
    }

    // /////////////////////////////////////////////////
    // / ClickableSpan
    // /////////////////////////////////////////////////

    /**
     * ClickableSpan implementation that opens the web view activity with the currently set url.
     */
    inner class PrivacyLinkSpan internal constructor(internal var fragment: DataSharingFragment) : ClickableSpan() {

        override fun onClick(view: View) {
            // Reads overallUrl at click time and opens it titled with the brand name. A null URL
            // shows the enclosing fragment's unexpected-error dialog without logging.
            val url = fragment.viewModel.overallUrl
            if (url != null) {
                fragment.loadWebViewActivity(fragment.getString(R.string.BRAND_NAME), url)
            } else {
                showUnexpectedDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment framework attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.data_sharing_fragment, null, false)
        return binding.root
    }

    companion object {
        internal const val TAG = "DataSharingFragment.TAG"
    }
}
