/*
 * Supplies a list item showing a travel policy banner with a subtitle formatted from the company
 * name. A tap opens a dialog listing the policy items and tracks the click, but only when the
 * tapped view's context can be cast to BaseDrawerActivity.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TravelPolicyBannerViewModel(
    private val policyItems: List<String>,
    companyName: String,
    context: Context
) : AdapterItem, KoinComponent {

    /**
     * Resolved through Koin on first access, which happens at the first click.
     */
    private val tracker: ApprovalTracker by inject()

    /**
     * Formatted once at construction, so a later change of language or company name does not reach
     * an existing item.
     */
    val subtitle: String = context.getString(R.string.SEARCH_RESULTS_TRAVEL_POLICY_BANNER_SUBTITLE, companyName)

    val clickListener: View.OnClickListener = View.OnClickListener {
        val activity = ContextUtils.castContextTo(it.context, BaseDrawerActivity::class.java)
        // When the cast yields null, the click neither tracks nor shows the dialog.
        activity?.let {
            tracker.trackTravelPolicyClick()
            // The same subtitle and the policy list given to the constructor are passed to the
            // dialog.
            TravelPolicyDialogFragment.show(activity.supportFragmentManager, subtitle, policyItems)
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_k4b_policies_banner, BR.viewModel)
    }
}
