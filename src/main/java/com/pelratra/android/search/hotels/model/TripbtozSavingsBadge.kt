/*
 * Handles taps on a savings badge by showing a tooltip with the savings percentage and a details
 * link, then reporting the opening to the tooltip tracker. The label comes from savings when it is
 * positive, otherwise from savingsText. Showing needs a BaseDrawerActivity context and tracking
 * needs an Activity, and the two checks are made separately.
 */
package com.pelratra.android.search.hotels.model

import android.app.Activity
import android.content.Context
import android.view.View
import com.pelratra.android.appbase.tracking.TooltipTracker
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.search.hotels.badge.ui.TripBtoZTooltip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.DecimalFormat

/**
 * Tripbtoz savings badge and tooltip.
 */
internal class TripbtozSavingsBadge(
    val savings: Double?,
    val detailsUrl: String?,
    val savingsText: String? = null
) : HotelResultBadgeViewModel, KoinComponent {

    companion object {
        /**
         * The percent pattern scales by 100 and rounds to whole numbers, so a savings of 0.3 reads
         * 30%.
         */
        private const val DECIMAL_PATTERN = "#%"
    }

    /**
     * Koin resolves these lazily, on the first click that needs them.
     */
    private val vestigoTracker: TooltipTracker by inject()
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor by inject()

    override fun onBadgeClick(view: View) {
        val context = view.context
        // For example, savings 0.0 skips formatting and uses savingsText, or an empty label if
        // that is null.
        val percentageText = savings?.takeIf { it > 0 }?.let { price ->
            DecimalFormat(DECIMAL_PATTERN).format(price)
        } ?: savingsText.orEmpty()
        val tripBtoZTooltip = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let {
            TripBtoZTooltip(it, view, percentageText, detailsUrl)
        }
        tripBtoZTooltip?.show(view)

        // Called after the tooltip attempt whether or not a tooltip was created.
        trackVestigoEvent(context)
    }

    /**
     * The badge has no button behaviour, so this is left empty.
     */
    override fun onBadgeButtonClick(view: View) {
        // No action
    }

    private fun trackVestigoEvent(context: Context) {
        val vestigoActivityInfo = ContextUtils.castContextTo(context, Activity::class.java)?.let {
            vestigoActivityInfoExtractor.extractActivityInfo(it)
        }
        vestigoActivityInfo?.let { vestigoData ->
            vestigoTracker.trackTripbtozTooltipOpened(vestigoData)
        }
    }
}
