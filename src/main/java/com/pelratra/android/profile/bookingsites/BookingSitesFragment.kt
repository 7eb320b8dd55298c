/*
 * Shows the user's preferred and avoided booking sites and turns the view model's commands into
 * dialogs, keyboard hiding and a search screen. onCreateView inflates the binding and fetches
 * providers only on a fresh start. onActivityCreated then binds the view model, subscribes to its
 * commands and gives both lists a wrapping flex layout. onActivityResult matches the request code
 * to pass the chosen site to the preferred or avoided handler.
 */
package com.pelratra.android.profile.bookingsites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.dialogs.ExpectedErrorDialog
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingSitesFragment : BaseFragment() {

    private val viewModel: BookingSitesViewModel by viewModel()
    /**
     * Assigned in onCreateView, which must run before onActivityCreated reads it.
     */
    private lateinit var binding: ViewDataBinding

    private fun createLayoutManager() =
            FlexboxLayoutManager(context).apply {
                flexDirection = 0
                flexWrap = 1
            }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets LiveData expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(86, viewModel)
        viewModel.run {
            showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
            showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
            showExpectedErrorDialogCommand.observe(viewLifecycleOwner, showExpectedErrorDialogObserver)
            hideKeyboardCommand.observe(viewLifecycleOwner, hideKeyboardObserver)
            // The pair's first value is the site list handed to the search screen, and its second
            // is an integer resource id whose value becomes the request code.
            launchSearchBookingSitePageCommand.observe(viewLifecycleOwner) { rankingData ->
                val intent = Intent(activity, SearchBookingSitesActivity::class.java)
                intent.putParcelableArrayListExtra(
                        "EXTRA_BOOKING_SITES", rankingData.first
                )
                requireActivity().startActivityForResult(intent, resources.getInteger(rankingData.second))
            }
        }
        // onCreateView has already returned the root, so the view exists here.
        view!!.findViewById<RecyclerView>(com.pelratra.android.R.id.rvAvoidedBookingProviders).layoutManager = createLayoutManager()
        view!!.findViewById<RecyclerView>(com.pelratra.android.R.id.rvPreferredBookingProviders).layoutManager = createLayoutManager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are ignored, but a result lacking the selected-site extra
        // throws here.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val bookingSite = data.getParcelableExtra<BookingSite>("EXTRA_SELECTED_BOOKING_SITE")!!
            // Request codes matching neither resource value are ignored.
            when (requestCode) {
                resources.getInteger(R.integer.REQUEST_SEARCH_PREFERRED_BOOKING_SITES) -> viewModel.onPreferredBookingProviderSelected(bookingSite)
                resources.getInteger(R.integer.REQUEST_SEARCH_AVOID_BOOKING_SITES) -> viewModel.onAvoidedBookingProviderSelected(bookingSite)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_sites_fragment, container, false)
        // A recreated fragment skips the fetch, so the view model's existing data is kept.
        if (savedInstanceState == null) {
            viewModel.fetchBookingProviders()
        }
        return binding.root
    }

    /**
     * Each observer is created with the fragment and attached in onActivityCreated.
     */
    private val noInternetDialogObserver = Observer<Unit> { showNoInternetDialog(true) }

    private val showExpectedErrorDialogObserver = Observer<Int> { errorStringId ->
        ExpectedErrorDialog.withMessage(errorStringId)
                .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // Requires the host activity to be a BaseDrawerActivity; any other host makes this cast
        // throw.
        UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(requireActivity() as BaseDrawerActivity)
                .setFinishActivityOnClose(true)
                .showWithPendingAction()
    }

    /**
     * Uses the same cast, so the same host requirement applies here.
     */
    private val hideKeyboardObserver = Observer<Unit> { (requireActivity() as BaseDrawerActivity).hideKeyboard() }
}
