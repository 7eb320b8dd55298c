/*
 * Lists the emails that share trips with the user and lets each one be removed. onCreate wires the
 * list, the retry click and an observer on the ViewModel's live state; fetchEmails starts a load
 * and handleState turns each emitted ShareState into the list, an empty message, an inline error
 * or an error dialog. Delete taps open DeleteTripsEmailDialogFragment, which calls back into
 * deleteEmailThatSharesTripsWithMe. The loading and failureOrEmpty views are shared by fetchEmails
 * and handleState, and each path sets both.
 */
package com.pelratra.android.account.trips.tripshares

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppStyleables.Ids
import com.pelratra.android.account.AccountBaseView
import com.pelratra.android.account.trips.InsetDividerItemDecoration
import com.pelratra.android.account.trips.tripshares.TripSharesViewModel.ShareErrorType
import com.pelratra.android.account.trips.tripshares.TripSharesViewModel.ShareState
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.appbase.views.LoadingLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog.TitleFormattingDialogBuilder
import com.pelratra.android.core.connectivity.NetworkUtils

class TripsSharesWithMeActivity : AccountBaseView() {

    private lateinit var viewModel: TripSharesViewModel

    private val adapter = EmailAdapter()

    private fun handleState(state: ShareState) {
        when (state.errorType) {
            ShareErrorType.NONE -> {
                // An error-free state is expected to carry a list; a null list throws here.
                val emails = state.emails!!
                if (emails.isEmpty()) {
                    findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).visibility = View.VISIBLE
                    findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).setTitleSubtitle(getString(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_NO_EMAILS), null)
                } else {
                    findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).visibility = View.GONE
                }
                // The adapter is refilled even when the list is empty, so rows from a previous
                // result are cleared.
                adapter.setEmails(emails)
                findViewById<LoadingLayout>(Ids.loading).visibility = View.GONE
            }
            // This branch leaves the loading and empty views as they were and only queues a dialog
            // showing the error.
            ShareErrorType.DIALOG -> addPendingAction {
                TitleFormattingDialogBuilder(this)
                        .setTitle(R.string.TRIPS_ERROR_TITLE)
                        .setMessage(state.error)
                        .setPositiveButton(R.string.OK, null)
                        .create()
                        .show()
            }
            ShareErrorType.INLINE -> {
                findViewById<LoadingLayout>(Ids.loading).visibility = View.GONE
                findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).visibility = View.VISIBLE
                // The TRY_AGAIN subtitle goes with the click listener set in onCreate, which calls
                // fetchEmails again.
                findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).setTitleSubtitle(state.error, getString(R.string.TRY_AGAIN))
            }
        }
    }

    /**
     * When offline, no request is made and the inline no-connectivity message is shown instead;
     * tapping it retries through the same listener.
     */
    private fun fetchEmails() {
        if (NetworkUtils.deviceIsOnline(this)) {
            findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).visibility = View.GONE
            findViewById<LoadingLayout>(Ids.loading).visibility = View.VISIBLE
            viewModel.fetchShareTripsWithMe()
        } else {
            findViewById<LoadingLayout>(Ids.loading).visibility = View.GONE
            findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).visibility = View.VISIBLE
            findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).setTitleSubtitle(R.string.NO_INTERNET_CONNECTIVITY, R.string.TRY_AGAIN)
        }
    }

    fun deleteEmailThatSharesTripsWithMe(email: String, deleteSharedTrips: Boolean) {
        doIfOnline { viewModel.deleteEmailThatSharesTripsWithMe(email, deleteSharedTrips) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_trips_shares_with_me_activity)
        findViewById<RecyclerView>(Ids.list).adapter = adapter
        findViewById<RecyclerView>(Ids.list).addItemDecoration(InsetDividerItemDecoration(this))
        // One listener serves both the retry after an error and the reload from the empty state.
        findViewById<EmptyExplanationLayout>(Ids.failureOrEmpty).setClickListener { fetchEmails() }
        viewModel = ViewModelProviders.of(this).get(TripSharesViewModel::class.java)
        // A dialog state already shown before recreation is not shown again; the list is refetched.
        val shownDialogState = viewModel.liveState.value?.takeIf { savedInstanceState != null && it.errorType == ShareErrorType.DIALOG }
        // Skips only that exact state instance (an identity check), so a new state the refetch
        // emits, even an equal dialog error, is still handled. Example: after rotating over a
        // dialog error, the retained state is re-delivered but skipped, and fetchEmails issues a
        // new request.
        viewModel.liveState.observe(this, Observer { if (shownDialogState == null || it !== shownDialogState) handleState(it!!) })
        // Fetches on first creation, or after recreation over a dialog state. Otherwise the
        // retained ViewModel's live state is re-delivered to the new observer.
        if (savedInstanceState == null || shownDialogState != null) {
            fetchEmails()
        }
    }

    /**
     * An inner class, so view holders can reach addPendingAction and supportFragmentManager on the
     * activity.
     */
    inner class EmailAdapter : RecyclerView.Adapter<EmailAdapter.EmailViewHolder>() {
        private var emails: List<String> = emptyList()

        fun setEmails(emails: List<String>) {
            this.emails = emails
            // Rebinds every row; there is no per-item diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.trips_shares_with_me_row, parent, false)
            return EmailViewHolder(view)
        }

        override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
            holder.bindTo(emails[position])
        }

        override fun getItemCount(): Int {
            return emails.size
        }

        inner class EmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val emailAddress: TextView = itemView.findViewById(R.id.email)
            private val delete: View = itemView.findViewById(R.id.delete)

            fun bindTo(email: String) {
                emailAddress.text = email
                // A new listener is set on every bind so that a recycled holder deletes the email
                // it currently shows, not the one it was first bound to.
                delete.setOnClickListener {
                    addPendingAction { DeleteTripsEmailDialogFragment.showWith(supportFragmentManager, email) }
                }
            }
        }
    }
}
