/*
 * An ad slot in the result list that builds its click and impression URLs by handing its stored
 * position, rank and iar to the ad.
 */
package com.pelratra.android.ads.model.sponsored.smart

import com.pelratra.android.ads.model.sponsored.AbstractPlacement
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAd
import com.pelratra.android.search.common.model.SearchMessageMarker

class InlineAdPlacement(
    rank: Int, position: Int, iar: Int, ad: InlineAd,
) : AbstractPlacement<InlineAd>(rank, position, iar, ad), SearchMessageMarker {
    /**
     * The constructor takes rank first, but the ad's URL methods take position first.
     */
    fun generateClickURL() = ad.generateClickURL(position, rank, iar)
    fun generateImpressionURL() = ad.generateImpressionURL(position, rank, iar)
}
