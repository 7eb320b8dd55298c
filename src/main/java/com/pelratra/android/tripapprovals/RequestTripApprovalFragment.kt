/*
 * Fragment that binds a Koin-provided TripApprovalViewModel to the request layout and reacts to
 * its events. onCreateView inflates the binding; onActivityCreated then attaches the lifecycle
 * owner and view model, observes a no-internet command and a completion event that sets RESULT_OK
 * and finishes the host activity, and on a fresh start passes the host intent's extras to
 * viewModel.init.
 */
package com.pelratra.android.tripapprovals

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.k4b.network.model.TripApprover
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestTripApprovalFragment : BaseFragment() {

    /**
     * Held as a generic binding, so the view model is attached through setVariable with its BR id
     * instead of a typed setter.
     */
    private lateinit var binding: ViewDataBinding

    private val viewModel by viewModel<TripApprovalViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.request_trip_approval_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With the view lifecycle owner, LiveData bindings stop updating once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, Observer { showNoInternetDialog() })
        viewModel.requestCompetedEvent.observe(viewLifecycleOwner, Observer {
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        })

        // Skipped when restoring state, so init is not run again for a recreated fragment.
        if (savedInstanceState == null) {
            requireActivity().intent?.apply {
                // Each !! throws if the intent lacks that extra, so the activity must be started
                // with an intent built by createIntent.
                val approver = this.getParcelableExtra<TripApprover>(RequestTripApprovalActivity.EXTRA_APPROVER)!!
                val searchId = this.getStringExtra(RequestTripApprovalActivity.EXTRA_SEARCH_ID)!!
                val resultId = this.getStringExtra(RequestTripApprovalActivity.EXTRA_RESULT_ID)!!
                val bookingId = this.getStringExtra(RequestTripApprovalActivity.EXTRA_BOOKING_ID)!!
                viewModel.init(approver, searchId, resultId, bookingId)
            }
        }
    }
}
