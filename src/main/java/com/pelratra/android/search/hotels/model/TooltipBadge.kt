package com.pelratra.android.search.hotels.model

import android.view.View
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.hotels.badge.ui.DetailedTooltip

/**
 * Badge whose click shows a DetailedTooltip with title, text and details link. Unlike the
 * provider-specific tooltip badges it reports no tracking event. savings and savingsText are kept
 * for callers that show them beside the badge.
 */
class TooltipBadge(
    val savings: Double?,
    val detailsUrl: String?,
    val tooltipTitle: String?,
    val tooltipText: String?,
    val savingsText: String? = null
) : HotelResultBadgeViewModel {

    override fun onBadgeClick(view: View) {
        // The tooltip appears only when the view's context resolves to a BaseDrawerActivity.
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            DetailedTooltip(
                it,
                view,
                tooltipTitle.orEmpty(),
                tooltipText.orEmpty(),
                detailsUrl
            )
        }?.show(view)
    }

    override fun onBadgeButtonClick(view: View) {
        // No action
    }
}
