/*
 * Maps each cabin class to the value used in queries and to an analytics key, and turns a
 * one-letter API key back into its constant.
 */
package com.pelratra.android.trips.models.details.events;

public enum CabinClass {
    ECONOMY("economy", "economy"),
    PREMIUM_ECONOMY("premium", "premium-economy"),
    BUSINESS("business", "business"),
    FIRST("first", "first");

    private final String queryValue;
    private final String googleAnalyticsKey;

    CabinClass(String queryValue, String googleAnalyticsKey) {
        this.queryValue = queryValue;
        this.googleAnalyticsKey = googleAnalyticsKey;
    }

    /**
     * Matching ignores case, so "P" gives PREMIUM_ECONOMY. A null or unknown key matches no
     * constant and throws IllegalArgumentException.
     */
    public static CabinClass fromApiShortKey(final String value) {
        for (CabinClass cabinKey : CabinClass.values()) {
            if (cabinKey.getApiShortKey().equalsIgnoreCase(value)) {
                return cabinKey;
            }
        }
        throw new IllegalArgumentException("no AlertCabinClass matching short key: " + value);
    }

    /**
     * The short key is the first letter of queryValue: e, p, b or f. All four differ, so
     * fromApiShortKey finds at most one match.
     */
    public String getApiShortKey() {
        return queryValue.substring(0,1);
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public String getQueryValue() {
        return queryValue;
    }
}
