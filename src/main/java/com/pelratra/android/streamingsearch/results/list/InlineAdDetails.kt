package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetails
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetailsAd

/**
 * The inline ads of one poll response as laid out for one sort order. placements maps each
 * result-page position of that order's placements to its ad, in position order; placements whose
 * ad index is outside the ad list are dropped. repeatableAds are the ads that allow repeating.
 * A missing interval or repeat count reads as 0, so nothing repeats; a missing price message as "".
 */
class InlineAdDetails(details: StreamingPollResponseInlineAdDetails?, sortMapKey: String) {

    val placements: Map<Int, StreamingPollResponseInlineAdDetailsAd> = details?.placements?.get(sortMapKey).orEmpty()
        .mapNotNull { placement -> details?.ads?.getOrNull(placement.adIndex)?.let { placement.resultPagePlacement to it } }
        .sortedBy { it.first }
        .toMap()

    val repeatableAds: List<StreamingPollResponseInlineAdDetailsAd> = details?.ads.orEmpty().filter { it.isRepeatAllowed }

    val interval: Int = details?.interval ?: 0

    val repeat: Int = details?.repeat ?: 0

    val missingPriceMessage: String = details?.missingPriceMessage.orEmpty()
}
