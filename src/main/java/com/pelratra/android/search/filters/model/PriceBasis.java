/*
 * Three ways of stating a price, each carrying the string key that getApiKey returns.
 */
package com.pelratra.android.search.filters.model;

public enum PriceBasis {

    DAILY_BASE("daybase"),
    DAILY_TAXES("daytaxes"),
    TOTAL_TAXES("totaltaxes");

    private final String apiKey;

    PriceBasis(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

}
