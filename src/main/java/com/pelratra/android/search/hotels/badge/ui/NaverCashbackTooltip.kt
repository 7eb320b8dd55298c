/*
 * Forwards every TooltipController call to a Tooltip given at construction. The secondary
 * constructor fills the title and body from string resources with the savings percentage and keeps
 * the other badge tooltips' close, margin and duration settings.
 */
package com.pelratra.android.search.hotels.badge.ui

import android.view.View
import com.pelratra.android.appbase.ui.tooltip.Tooltip
import com.pelratra.android.appbase.ui.tooltip.TooltipController
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.search.hotels.R

class NaverCashbackTooltip(tooltip: Tooltip) : TooltipController by tooltip {

    lateinit var tooltip: Tooltip

    /**
     * percentSavings is the format argument for both the title and the text resource, and the
     * activity also serves as the tooltip's lifecycle owner.
     */
    constructor(activity: BaseDrawerActivity, anchorView: View, percentSavings: String, detailsUrl: String?) : this(
        Tooltip.Builder(activity)
            .anchor(anchorView)
            .title(activity.getString(R.string.NAVER_CASHBACK_TOOLTIP_TITLE, percentSavings))
            .closeButtonVisible(true)
            .text(activity.getString(R.string.NAVER_CASHBACK_TOOLTIP_TEXT, percentSavings))
            .tooltipUrlText(R.string.TOOLTIP_URL_TEXT)
            .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE)
            .marginStart(R.dimen.gap_xxx_large)
            .marginEnd(R.dimen.gap_xxx_large)
            .showDuration(3000)
            .url(detailsUrl)
            .lifecycleOwner(activity)
            .build()
    )
}
