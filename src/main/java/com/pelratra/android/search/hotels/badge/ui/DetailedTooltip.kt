/*
 * Forwards every TooltipController call to a Tooltip passed in at construction. The secondary
 * constructor builds that Tooltip from the caller's title and text with fixed close, margin and
 * duration settings, then hands it to the primary constructor.
 */
package com.pelratra.android.search.hotels.badge.ui

import android.view.View
import com.pelratra.android.appbase.ui.tooltip.Tooltip
import com.pelratra.android.appbase.ui.tooltip.TooltipController
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.search.hotels.R

class DetailedTooltip(tooltip: Tooltip) : TooltipController by tooltip {

    lateinit var tooltip: Tooltip

    /**
     * The activity is both the builder's context and the tooltip's lifecycle owner, and a null
     * detailsUrl goes straight to url().
     */
    constructor(
        activity: BaseDrawerActivity,
        anchorView: View,
        tooltipTitle: CharSequence,
        tooltipText: CharSequence,
        detailsUrl: String?
    ) : this(
        Tooltip.Builder(activity)
            .anchor(anchorView)
            .title(tooltipTitle)
            .closeButtonVisible(true)
            .text(tooltipText)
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
