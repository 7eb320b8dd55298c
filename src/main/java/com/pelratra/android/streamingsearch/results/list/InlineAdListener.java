/*
 * Receives click and impression events for inline ads, with one click overload per ad
 * representation. Impressions have overloads for every representation except V8InlineAdImpression.
 */
package com.pelratra.android.streamingsearch.results.list;

import com.pelratra.android.streamingsearch.service.flight.FlightAdTracking;
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement;

public interface InlineAdListener {

    void onAdClick(int adLocation, FlightAdTracking adTracking);

    void onAdClick(int adLocation, InlineAdItem adItem);

    void onAdClick(V8InlineAdImpression sponsoredResult);

    void onAdClick(InlineAdPlacement adPlacement);

    void recordImpression(InlineAdPlacement adPlacement);

    void recordImpression(InlineAdItem adItem);

    void recordImpression(FlightAdTracking adTracking);
}
