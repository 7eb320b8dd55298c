/*
 * Registers the CMA compliance banner layout for EuropeanTermsDisclaimerBanner items, and its
 * factory lambda builds a CmaComplianceBannerViewHolder from each inflated view.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.hotels.filter.viewmodel.EuropeanTermsDisclaimerBanner

class CmaComplianceBannerDelegate : BindableViewDelegate<EuropeanTermsDisclaimerBanner, CmaComplianceBannerViewHolder>(
        R.layout.hotel_search_results_cma_compliance_banner, EuropeanTermsDisclaimerBanner::class.java, {
    CmaComplianceBannerViewHolder(it)
})
