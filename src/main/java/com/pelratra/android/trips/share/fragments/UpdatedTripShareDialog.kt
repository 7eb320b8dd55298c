/*
 * Trip share bottom sheet driven by the activity-scoped TripShareViewModel. On a fresh start, it
 * copies the trip details and tracking label from its arguments into the view model, calls
 * onDialogCreated and logs the open event. On restore these steps are skipped, so it relies on
 * values the view model already holds. It binds a horizontal suggestions list to the view model's
 * adapter and observes the close and toast commands. After layout, it waits briefly and then pins
 * the sheet's peek height to its full measured height.
 */
package com.pelratra.android.trips.share.fragments

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.NewTripShareDialogBinding
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.share.TripShareViewModel
import com.pelratra.android.trips.tracking.TripEventTracking
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class UpdatedTripShareDialog : BottomSheetDialogFragment() {

    private val dialogViewModel: TripShareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<TripShareViewModel>()
    }
    private lateinit var binding: NewTripShareDialogBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState == null) {
            // The caller must put a TripDetails under KEY_TRIP_DETAILS, or this cast fails.
            dialogViewModel.tripDetails = arguments?.get(KEY_TRIP_DETAILS) as TripDetails
            // A missing label falls back to an empty string; if there are no arguments at all, the
            // label is null.
            dialogViewModel.trackingLabel = arguments?.getString(KEY_TRACKING_LABEL, "")
            dialogViewModel.onDialogCreated()

            // Runs after the assignment above, so the event carries the label just read.
            TripEventTracking.onTripShareSheetOpened(dialogViewModel.trackingLabel)
        }

        // onCreateView has already run at this point, so the binding and its included views exist.
        binding.letSomeoneViewOrEditViewsContainer.suggestions.run {
            layoutManager = LinearLayoutManager(this@UpdatedTripShareDialog.context, RecyclerView.HORIZONTAL, false)
            adapter = dialogViewModel.suggestionsAdapter
        }

        // Closes only this sheet; the hosting activity stays open.
        dialogViewModel.closeDialogCommand.observe(viewLifecycleOwner, {
            dismiss()
        })

        dialogViewModel.showToastCommand.observe(viewLifecycleOwner, {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.new_trip_share_dialog,
                null,
                false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            lifecycleOwner = viewLifecycleOwner
            setVariable(86, dialogViewModel)

            // Global layout can fire many times, and each call posts another delayed task until
            // one of them removes the listener.
            root.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Passes the anonymous listener itself so the delayed task can
                            // unregister it.
                            lockBottomSheetHeight(this, dialog)
                        }
                    }
            )
        }
    }

    private fun lockBottomSheetHeight(onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener, dialog: Dialog?) {
        // The delay gives the sheet time to be measured before its height is read.
        Handler().postDelayed({
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            val coordinator = bottomSheet?.parent as CoordinatorLayout
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet!!)
            // For example, a sheet measured at 900 px gets a peek height of 900 px, so the
            // collapsed state shows all of it.
            behavior.peekHeight = bottomSheet.height
            // Triggers a new layout pass so the changed peek height takes effect.
            coordinator.parent.requestLayout()

            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }, DIALOG_MEASURING_DELAY)
    }

    companion object {
        const val TAG = "UpdatedTripShareDialog.TAG"

        const val KEY_TRIP_DETAILS = "UpdatedTripShareDialog.KEY_TRIP_DETAILS"
        const val KEY_TRACKING_LABEL = "UpdatedTripShareDialog.KEY_TRACKING_LABEL"

        /**
         * Delay in milliseconds before the sheet height is read.
         */
        const val DIALOG_MEASURING_DELAY = 200L
    }
}
