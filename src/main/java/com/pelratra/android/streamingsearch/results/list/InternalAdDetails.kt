package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetails
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetailsAd

/**
 * A model representing inline ad placements.
 * - the [placements] map of result page placements to ads
 * - the [repeatableAds] list containing all ads available for repetition
 * - the [repeat] and [interval] values, 0 when missing
 * - the [missingPriceMessage], empty when missing
 */
data class InternalAdDetails(val placements: Map<Int, StreamingPollResponseInlineAdDetailsAd>,
                             val repeatableAds: List<StreamingPollResponseInlineAdDetailsAd>,
                             val repeat: Int,
                             val interval: Int,
                             val missingPriceMessage: String
) {

    /**
     * Only placements listed under sortMapKey are used. A placement whose adIndex falls outside
     * ads is dropped, and a repeated resultPagePlacement keeps the last ad. repeat and interval
     * keep their raw values even when repeatableAds is empty: repeat 2 with interval 0 gives no
     * repeatable ads, but repeat stays 2.
     */
    constructor(inlineAdsDetails: StreamingPollResponseInlineAdDetails?, sortMapKey: String) : this(
            (inlineAdsDetails?.ads ?: emptyList()).let { ads ->
                (inlineAdsDetails?.placements?.getOrDefault(sortMapKey, emptyList()) ?: emptyList())
                        .mapNotNull { placement ->
                            ads.getOrNull(placement.adIndex)?.let { ad ->
                                placement.resultPagePlacement to ad
                            }
                        }
                        .toMap()
            },
            // ads are only repeated when both a non-zero repeat and a positive interval are given
            inlineAdsDetails
                    ?.takeIf { it.repeat != null && it.repeat != 0 && it.interval != null && it.interval!! > 0 }
                    ?.ads
                    .orEmpty()
                    .filter { it.isRepeatAllowed },
            inlineAdsDetails?.repeat ?: 0,
            inlineAdsDetails?.interval ?: 0,
            inlineAdsDetails?.missingPriceMessage ?: ""
    )
}
