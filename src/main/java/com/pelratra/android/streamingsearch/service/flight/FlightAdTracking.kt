/*
 * Builds click and impression URLs for an inline ad placement by filling the ad's URL templates
 * with its rank, position, iar and a page origin.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.ads.InlineAdUrlTemplates
import com.pelratra.android.inlineads.model.InlineAd
import com.pelratra.android.ads.model.sponsored.AbstractPlacement

class FlightAdTracking(rank: Int, position: Int, iar: Int, ad: InlineAd) : AbstractPlacement<InlineAd>(rank, position, iar, ad) {

    /**
     * The page origin embeds the position, so position 3 yields "F..RP..L3".
     */
    private val pageOrigin: String = "F..RP..L$position"

    /**
     * Only the click URL passes the price group count, which may be null.
     */
    fun generateClickUrl(priceGroupsCount: Int?): String {
        return InlineAdUrlTemplates.replaceTemplateVariables(ad.clickUrlTemplate, pageOrigin, position, rank, iar, priceGroupsCount)
    }

    fun generateImpressionUrl(): String {
        return InlineAdUrlTemplates.replaceTemplateVariables(ad.impressionUrlTemplate, pageOrigin, position, rank, iar)
    }
}
