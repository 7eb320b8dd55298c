/*
 * Delegates every TooltipController call to a Tooltip; the secondary constructor builds that
 * Tooltip for an anchor view with hidden title and close button, closing on any touch and bound to
 * the activity's lifecycle.
 */
package com.pelratra.android.search.filters.ui

import android.view.View
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.ui.tooltip.Tooltip
import com.pelratra.android.appbase.ui.tooltip.TooltipController
import com.pelratra.android.common.view.BaseDrawerActivity

class ReappliedFiltersTooltip(tooltip: Tooltip) : TooltipController by tooltip {

    // Separate from the delegate; never assigned by the constructors
    lateinit var tooltip: Tooltip

    constructor(
        activity: BaseDrawerActivity,
        anchorView: View,
        highPriorityFilterMessage: String,
        reappliedCount: Int
    ) : this(
        (
            Tooltip.Builder(activity)
                .anchor(anchorView)
                .closeButtonVisible(false)
                .text(
                    if (reappliedCount == 1) {
                        // A count of exactly 1 uses the single message, with only the filter
                        // message as its argument.
                        activity.getString(R.string.REAPPLIED_FILTERS_TOOLTIP_SINGLE_NEW, highPriorityFilterMessage)
                    } else {
                        // Any other count, including 0, takes the plural path with count minus one
                        // as both the quantity and the second argument, so a count of 3 picks the
                        // quantity-2 form.
                        activity.resources.getQuantityString(
                            R.plurals.REAPPLIED_FILTERS_TOOLTIP_NEW,
                            reappliedCount - 1,
                            highPriorityFilterMessage,
                            reappliedCount - 1
                        )
                    }
                )
                .titleVisible(false)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE)
                .marginStart(R.dimen.gap_large)
                .marginEnd(R.dimen.gap_large)
                .showDuration(3000)
                .lifecycleOwner(activity)
                .build()
            )
        )
}
