/*
 * Connects TravelPolicyBanner items to TravelPolicyBannerViewHolder, inflating the travel policy
 * list item layout through BindableViewDelegate.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.tripapprovals.TravelPolicyBanner

class TravelPolicyBannerDelegate : BindableViewDelegate<TravelPolicyBanner, TravelPolicyBannerViewHolder>(
        R.layout.streamingsearch_results_listitem_travel_policy,
        TravelPolicyBanner::class.java,
        ::TravelPolicyBannerViewHolder
)
