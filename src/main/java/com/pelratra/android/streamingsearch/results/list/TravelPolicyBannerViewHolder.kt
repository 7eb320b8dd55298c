/*
 * Shows a travel policy banner's subtitle in a list row. On tap, it opens a dialog with the
 * banner's subtitle and items and tracks the click.
 */
package com.pelratra.android.streamingsearch.results.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppStyleables
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.uicomponents.FitTextView
import com.pelratra.android.tripapprovals.TravelPolicyBanner
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyDialogFragment
import org.koin.java.KoinJavaComponent

class TravelPolicyBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TravelPolicyBanner> {

    override fun bindTo(banner: TravelPolicyBanner) {
        itemView.findViewById<FitTextView>(AppStyleables.Ids.subtitle).text = banner.subtitle
        // The listener is replaced on each bind, so a recycled row acts on the banner bound last.
        itemView.setOnClickListener {
            // The item view must be inflated in a BaseDrawerActivity; any other context makes this cast
            // throw.
            val activity = itemView.context as BaseDrawerActivity
            // The dialog and the tracking run as a pending action of the activity, not directly
            // inside the click handler.
            activity.addPendingAction {
                TravelPolicyDialogFragment.show(activity.supportFragmentManager, banner.subtitle, banner.items)
                KoinJavaComponent.get<ApprovalTracker>(ApprovalTracker::class.java).trackTravelPolicyClick()
            }
        }
    }
}
