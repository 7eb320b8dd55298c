/*
 * Maps a history entry's vertical key to the concrete search class that Gson should deserialize it
 * into.
 */
package com.pelratra.android.account.history.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.pelratra.android.core.util.KayakLogger;

public enum AccountHistorySearchType {
    FLIGHTS("flights", AccountHistoryFlightSearch.class),
    HOTELS("hotels", AccountHistoryHotelSearch.class),
    CARS("cars", AccountHistoryCarSearch.class),
    UNKNOWN("FAKE", null);

    private final String apiKey;
    private final Class<? extends AccountHistorySearchBase> clazz;

    AccountHistorySearchType(String apiKey, Class<? extends AccountHistorySearchBase> clazz) {
        this.apiKey = apiKey;
        this.clazz = clazz;
    }

    /**
     * Linear scan over all constants. An unmatched or null key is reported through the logger and
     * yields UNKNOWN rather than throwing. A key equal to UNKNOWN's own apiKey also returns
     * UNKNOWN, without a report.
     */
    public static AccountHistorySearchType fromApiKey(String apiKey) {
        for (AccountHistorySearchType type : AccountHistorySearchType.values()) {
            if (type.apiKey.equals(apiKey)) {
                return type;
            }
        }
        KayakLogger.crashlyticsNoContext(new IllegalArgumentException("no SearchType for api key: " + apiKey));
        return UNKNOWN;
    }

    public AccountHistorySearchBase deserialize(JsonDeserializationContext context, JsonElement json) {
        // UNKNOWN has no class, so it yields null instead of calling Gson.
        return clazz != null ? context.deserialize(json, clazz) : null;
    }
}
