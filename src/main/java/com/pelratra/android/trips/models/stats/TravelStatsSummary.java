/*
 * Gson model joining the overall travel stats, per-year stats in a TreeMap keyed by year, and a
 * share URL. A separately settable update time decides whether the summary has expired.
 */
package com.pelratra.android.trips.models.stats;

import com.google.gson.annotations.SerializedName;

import java.util.TreeMap;

@SuppressWarnings("unused")
public class TravelStatsSummary {

    @SerializedName("totalTravelStats")
    private final TravelStats totalTravelStats = null;
    /**
     * A TreeMap keeps the years in ascending order. The initial empty map remains if the JSON
     * omits the key.
     */
    @SerializedName("yearlyTravelStats")
    private final TreeMap<Integer, TravelStats> yearlyTravelStats = new TreeMap<>();
    @SerializedName("shareUrl")
    private final String shareUrl = null;

    @SerializedName("lastUpdateTimestamp")
    private long lastUpdateTimestamp = 0;

    private TravelStatsSummary() {
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public TravelStats getTotalTravelStats() {
        return totalTravelStats;
    }

    public TreeMap<Integer, TravelStats> getYearlyTravelStats() {
        return yearlyTravelStats;
    }

    /**
     * The comparison is strict: with lastUpdateTimestamp 1000, an expiration of 1000 is not
     * expired but 1001 is. The default 0 counts as expired for any positive expiration.
     */
    public boolean isExpired(long expirationTimestamp) {
        return lastUpdateTimestamp < expirationTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
