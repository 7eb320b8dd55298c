/*
 * Shows the list of trip approvers bound to TripApproversViewModel and, when one is chosen,
 * launches the approval request screen. The view is inflated in onCreateView. onActivityCreated
 * then wires the binding, subscribes to the no-internet and approver-selected events, and fetches
 * approvers only on a fresh start. The request is started through the host activity, so the host's
 * onActivityResult receives the outcome.
 */
package com.pelratra.android.tripapprovals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.appbase.BindingIds
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.k4b.network.model.TripApprover
import com.pelratra.android.k4b.tracking.ApprovalTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class SelectTripApproverFragment : BaseFragment() {

    private lateinit var binding: ViewDataBinding

    private val viewModel: TripApproversViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.select_trip_approver_fragment, container, false)
        this.binding = binding
        return binding.root
    }

    private fun startRequestApprovalActivity(approver: TripApprover) {
        // All three ID extras must be present in the host's intent, as
        // SelectTripApproverActivity.createIntent puts them; the !! assertions throw otherwise.
        requireActivity().intent?.let { intent ->
            val approvalIntent = RequestTripApprovalActivity.createIntent(
                    requireContext(),
                    approver,
                    intent.getStringExtra(SelectTripApproverActivity.EXTRA_SEARCH_ID)!!,
                    intent.getStringExtra(SelectTripApproverActivity.EXTRA_RESULT_ID)!!,
                    intent.getStringExtra(SelectTripApproverActivity.EXTRA_BOOKING_ID)!!
            )
            requireActivity().startActivityForResult(approvalIntent, getIntResource(R.integer.REQUEST_TRIP_APPROVAL))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop receiving events together with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BindingIds.viewModel, viewModel)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        viewModel.approverSelectedEvent.observe(viewLifecycleOwner) {
            startRequestApprovalActivity(it)
            KoinJavaComponent.get<ApprovalTracker>(ApprovalTracker::class.java).trackApproverSelected()
        }
        // This is skipped after recreation, so approvers are not fetched again and the list open
        // is not tracked twice.
        if (savedInstanceState == null) {
            viewModel.fetchApprovers()
            KoinJavaComponent.get<ApprovalTracker>(ApprovalTracker::class.java).trackOpenApproversList()
        }
    }
}
