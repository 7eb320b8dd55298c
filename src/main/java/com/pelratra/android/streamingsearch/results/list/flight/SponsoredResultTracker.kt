package com.pelratra.android.streamingsearch.results.list.flight

/**
 * Tracks impressions of sponsored results.
 */
interface SponsoredResultTracker {

    /**
     * @param trackingUrl the impression tracking url
     */
    fun trackSponsoredResultImpression(trackingUrl: String?): Boolean
}
