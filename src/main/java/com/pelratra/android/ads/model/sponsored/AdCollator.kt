/*
 * Declares one operation that merges inline ads into search results under positioning rules;
 * either list may be null.
 */
package com.pelratra.android.ads.model.sponsored

import com.pelratra.android.hotels.adpositioning.AdPositioningRules
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAd

interface AdCollator {

    fun collate(
        adPositioningRules: AdPositioningRules,
        inlineAds: List<InlineAd>?,
        searchResults: List<Any>?
    ): List<Any>

}
