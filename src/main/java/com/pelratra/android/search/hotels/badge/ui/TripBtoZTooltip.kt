/*
 * Forwards every TooltipController call to a Tooltip received at construction. The secondary
 * constructor formats the title and text resources with the savings percentage, applies the shared
 * close, margin and duration settings and passes the built Tooltip on.
 */
package com.pelratra.android.search.hotels.badge.ui

import android.view.View
import com.pelratra.android.appbase.ui.tooltip.Tooltip
import com.pelratra.android.appbase.ui.tooltip.TooltipController
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.search.hotels.R

class TripBtoZTooltip(tooltip: Tooltip) : TooltipController by tooltip {

    lateinit var tooltip: Tooltip

    /**
     * The same percentSavings string fills both format strings, and detailsUrl may be null because
     * it is handed to url() unchecked.
     */
    constructor(activity: BaseDrawerActivity, anchorView: View, percentSavings: String, detailsUrl: String?) : this(
        Tooltip.Builder(activity)
            .anchor(anchorView)
            .title(activity.getString(R.string.TRIPBTOZ_TOOLTIP_TITLE, percentSavings))
            .closeButtonVisible(true)
            .text(activity.getString(R.string.TRIPBTOZ_TOOLTIP_TEXT, percentSavings))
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
