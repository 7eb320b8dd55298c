/*
 * Shows a titled tooltip with body text and a details link when the badge is tapped, then reports
 * it through the same tracker call that TripbtozSavingsBadge uses. Only tooltipTitle, tooltipText
 * and detailsUrl reach the tooltip.
 */
package com.pelratra.android.search.hotels.model

import android.app.Activity
import android.content.Context
import android.view.View
import com.pelratra.android.appbase.tracking.TooltipTracker
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.search.hotels.badge.ui.DetailedTooltip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TripbtozTooltipBadge(
    val savings: Double?,
    val detailsUrl: String?,
    val tooltipTitle: String?,
    val tooltipText: String?,
    val savingsText: String? = null
) : HotelResultBadgeViewModel, KoinComponent {

    /**
     * Injected lazily through KoinComponent.
     */
    private val vestigoTracker: TooltipTracker by inject()
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor by inject()

    override fun onBadgeClick(view: View) {
        val context = view.context
        // Null title or text becomes an empty string; no tooltip is built unless the context
        // resolves to a BaseDrawerActivity.
        val detailedTooltip = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            DetailedTooltip(
                it,
                view,
                tooltipTitle.orEmpty(),
                tooltipText.orEmpty(),
                detailsUrl
            )
        }
        detailedTooltip?.show(view)

        // Tracking does not depend on the tooltip having been shown.
        trackVestigoEvent(context)
    }

    override fun onBadgeButtonClick(view: View) {
        // No action
    }

    private fun trackVestigoEvent(context: Context) {
        // The event is skipped when the context does not resolve to an Activity.
        val vestigoActivityInfo = ContextUtils.castContextTo(context, Activity::class.java)?.let {
            vestigoActivityInfoExtractor.extractActivityInfo(it)
        }
        vestigoActivityInfo?.let { vestigoData ->
            vestigoTracker.trackTripbtozTooltipOpened(vestigoData)
        }
    }
}
