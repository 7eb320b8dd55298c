/*
 * Shows a dialog explaining the private-deal and exclusive-rate badges, with the brand name filled
 * into both descriptions. The companion show method hands the display to the activity as a pending
 * action. When that action runs, it creates the dialog only if none with the same tag is already
 * in the fragment manager.
 */
package com.pelratra.android.streamingsearch.results.details.flight.deals

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.common.view.BaseDrawerActivity

/**
 * A simple dialog to display details about the private/exclusive flight deals.
 */
class FareDetailsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent, because the view is attached later by the dialog built below.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.streamingsearch_flight_deals_overlay, null,
            false
        )
        // Dismissing with state loss allowed avoids an exception when close is tapped after the
        // fragment manager has saved its state.
        view.findViewById<View>(R.id.closeButton).setOnClickListener(View.OnClickListener { v: View? ->
            dismissAllowingStateLoss()
        })
        view.findViewById<TextView>(R.id.privateDealBadgeDescription).text = getString(
            R.string.FLIGHTS_PRIVATE_DEAL_BADGE_DESCRIPTION,
            getString(R.string.BRAND_NAME)
        )
        view.findViewById<TextView>(R.id.exclusiveBadgeDescription).text = getString(
            R.string.FLIGHTS_EXCLUSIVE_RATE_BADGE_DESCRIPTION,
            getString(
                R.string.BRAND_NAME
            )
        )
        return BaseAlertDialog.TitleFormattingDialogBuilder(requireActivity())
            .setView(view)
            .create()
    }

    companion object {

        private val TAG = "FlightDealsDialog.TAG"

        private fun findWith(fm: FragmentManager): FareDetailsDialog? {
            return fm.findFragmentByTag(TAG) as FareDetailsDialog?
        }

        fun show(activity: BaseDrawerActivity) {
            activity.addPendingAction {
                val supportFragmentManager = activity.supportFragmentManager
                // The tag lookup keeps repeated calls from stacking a second dialog over one
                // already showing.
                if (findWith(supportFragmentManager) == null) {
                    FareDetailsDialog().show(supportFragmentManager, TAG)
                }
            }
        }

    }
}
