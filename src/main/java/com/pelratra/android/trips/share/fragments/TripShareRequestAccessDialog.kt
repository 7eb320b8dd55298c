/*
 * Shows the request-access bottom sheet, bound to the activity-scoped TripShareRequestViewModel,
 * and reacts to two of its commands. onCreateView inflates the binding, onViewCreated hands it the
 * view lifecycle and the view model, and onActivityCreated then subscribes to the commands. A sent
 * request swaps this sheet for TripShareRequestSentDialog, and a close command finishes the
 * hosting activity.
 */
package com.pelratra.android.trips.share.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.TripShareRequestAccessToTripDialogBinding
import com.pelratra.android.trips.share.TripShareRequestViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class TripShareRequestAccessDialog : BottomSheetDialogFragment() {

    private lateinit var binding: TripShareRequestAccessToTripDialogBinding

    /**
     * Resolved on first use from the hosting activity's scope, so this sheet shares the same
     * instance with the activity.
     */
    private val dialogViewModel: TripShareRequestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<TripShareRequestViewModel>()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialogViewModel.launchTripShareRequestSentDialogCommand.observe(viewLifecycleOwner, {
            val activity = activity

            // When the fragment is detached, neither the new sheet nor the dismissal happens.
            if (activity != null) {
                // Shown on the activity's fragment manager rather than this fragment's, so the new
                // sheet outlives the dismiss() below.
                TripShareRequestSentDialog().show(activity.supportFragmentManager, TripShareRequestSentDialog.TAG)

                dismiss()
            }
        })

        dialogViewModel.closeActivityCommand.observe(viewLifecycleOwner, {
            val activity = activity

            activity?.finish()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is ignored and the view is not attached here; the dialog attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.trip_share_request_access_to_trip_dialog,
                null,
                false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Lets LiveData-backed expressions in the layout refresh only while this view exists.
            lifecycleOwner = viewLifecycleOwner
            setVariable(86, dialogViewModel)
        }
    }

    companion object {
        const val TAG = "TripShareRequestAccessDialog.TAG"
    }

}
