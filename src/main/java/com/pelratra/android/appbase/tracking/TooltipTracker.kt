package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

/**
 * Each provider has its own method, so a new provider needs a new method.
 */
interface TooltipTracker {
    /**
     * Tracks the opening of the provider's price tooltip.
     */
    fun trackTripbtozTooltipOpened(vestigoActivityInfo: VestigoActivityInfo)

    /**
     * Tracks the opening of the provider's price tooltip.
     */
    fun trackNaverTooltipOpened(vestigoActivityInfo: VestigoActivityInfo)
}
