package com.pelratra.android.streamingsearch.results.list

/**
 * A service that records the impressions of inline ads.
 */
interface InlineAdImpressionRecorder {

    /**
     * Records the impression of an ad.
     *
     * @param impressionUrl the impression URL for the ad
     */
    fun recordImpression(impressionUrl: String?)
}
